/*
 * Turns a list of arbitrary beans into linked Node trees and keeps their expand, icon and check
 * state consistent. getSortedNodes runs convertData2Nodes, which reads each bean's id, pId, level
 * and name fields by reflection and links parents to children. It then flattens the tree
 * depth-first from each root via addNode, expanding nodes down to a given depth. filterVisibleNode
 * picks the rows to show from that flat list. setNodeChecked pushes a check state down to all
 * descendants and recomputes it up through the ancestors.
 */
package com.melvidor.gps365.tree;

import com.melvidor.gps365.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Treeviewhelper类 帮助我们将普通的bean转化为我们需要的Node
 */
public class TreeHelper {
    /**
     * 讲链表中的数据转换为node数组 并且计算层级 和图标设置
     *
     * @param datas
     * @param defaultExpandLeval :默认展开层级
     * @param <T>
     * @return
     */
    public static <T> List<Node> getSortedNodes(List<T> datas,
                                                int defaultExpandLeval, boolean hideChecked)
            throws IllegalAccessException, IllegalArgumentException {
        List<Node> result = new ArrayList<Node>();
        List<Node> nodes = convertData2Nodes(datas, hideChecked);
        // 拿到根节点
        List<Node> rootNodes = getRootNodes(nodes);
        for (Node node : rootNodes) {
            // Roots count as depth 1, so defaultExpandLeval 0 expands nothing, 1 expands only
            // roots, and 2 expands roots and their children.
            addNode(result, node, defaultExpandLeval, 1);
        }

        return result;

    }


    /**
     * 将用户的数据转化为Node数组
     *
     * @param datas
     * @param <T>
     * @return
     */
    public static <T> List<Node> convertData2Nodes(List<T> datas, boolean hideChecked)
            throws IllegalAccessException, IllegalArgumentException {
        List<Node> nodes = new ArrayList<Node>();
        // 遍历每一个元素，将他们转成成树节点数组
        Node node = null;
        for (T t : datas) {
            // Fields a bean does not declare keep -1 or null, and getDeclaredFields skips
            // inherited fields. id, pId and level must be readable as int or getInt throws, and
            // name must be a String.
            int id = -1;
            int pId = -1;
            int level = -1;
            String name = null;

            Class<? extends Object> clazz = t.getClass();
            Field[] declaredFields = clazz.getDeclaredFields();
            for (Field field : declaredFields) {
                if ("id".equals(field.getName())) {
                    field.setAccessible(true);
                    id = field.getInt(t);
                }
                if ("pId".equals(field.getName())) {
                    field.setAccessible(true);
                    pId = field.getInt(t);
                }
                if ("level".equals(field.getName())) {
                    field.setAccessible(true);
                    level = field.getInt(t);
                }
                if ("name".equals(field.getName())) {
                    field.setAccessible(true);
                    name = (String) field.get(t);
                }
                if ("desc".equals(field.getName())) {
                    continue;
                }
                if ("length".equals(field.getName())) {
                    continue;
                }
            }
            node = new Node(id, pId, level, name);
            node.setHideChecked(hideChecked);
            nodes.add(node);
        }

        /**
         * 设置节点间的关系
         */
        for (int i = 0; i < nodes.size(); i++) {
            // Each pair is compared once in both directions, so a child may sit before or after
            // its parent in the list. Children are appended in list order. With duplicate ids, a
            // child joins every matching parent but keeps the parent set last.
            Node n = nodes.get(i);
            for (int j = i + 1; j < nodes.size(); j++) {
                Node m = nodes.get(j);
                if (n.getId() == m.getpId()) {
                    n.getChildrenNodes().add(m);
                    m.setParent(n);
                } else if (n.getpId() == m.getId()) {
                    n.setParent(m);
                    m.getChildrenNodes().add(n);
                }
            }
        }

        // 设置图片
        for (Node n : nodes) {
            // Icons here reflect child counts only; expand flags set later in addNode show up only
            // when filterVisibleNode recomputes icons.
            setNodeIcon(n);
        }

        return nodes;
    }

    /**
     * 从所有节点中过滤出可见的节点
     *
     * @param nodes
     * @return
     */
    public static List<Node> filterVisibleNode(List<Node> nodes) {
        List<Node> result = new ArrayList<Node>();
        // Input order is kept, so collapsing a node removes its descendants' rows while the
        // remaining rows stay in depth-first order.
        for (Node n : nodes) {
            // 如果为跟节点，或者上层目录为展开状态
            if (n.isRoot() || n.isParentExpand()) {
                setNodeIcon(n);
                result.add(n);
            }
        }
        return result;
    }

    /**
     * 把一个节点及其所有子节点放入nodes
     *
     * @param nodes
     * @param node
     * @param defaultExpandLeval
     * @param currentLevel
     * @param <T>
     */
    private static <T> void addNode(List<Node> nodes, Node node,
                                    int defaultExpandLeval, int currentLevel) {


        // Adding the node before recursing gives pre-order: a root A with children B(D) and C
        // yields A, B, D, C.
        nodes.add(node);
        if (defaultExpandLeval >= currentLevel) {
            node.setExpand(true);
        }

        if (node.isLeaf())
            return;
        for (int i = 0; i < node.getChildrenNodes().size(); i++) {
            addNode(nodes, node.getChildrenNodes().get(i), defaultExpandLeval,
                    currentLevel + 1);
        }
    }

    /**
     * 从用户的数据中 过滤出根节点
     *
     * @param nodes
     * @return
     */
    public static List<Node> getRootNodes(List<Node> nodes) {
        List<Node> root = new ArrayList<Node>();
        for (Node node : nodes) {
            if (node.isRoot()) {
                root.add(node);
            }
        }
        return root;
    }

    /**
     * 设置节点图标
     *
     * @param node
     */
    public static void setNodeIcon(Node node) {
        // 如果是枝叶节点
        if (node.getChildrenNodes().size() > 0 && node.isExpand()) {
            // The up and down images mark expanded and collapsed nodes that have children;
            // childless nodes get the nodata image whatever their expand flag.
            node.setIcon(R.drawable.agent_u);
        } else if (node.getChildrenNodes().size() > 0 && !node.isExpand()) {
            node.setIcon(R.drawable.agent_d);
        } else {
            node.setIcon(R.drawable.nodata);
        }
    }

    /**
     * 设置节点的状态选择
     *
     * @param node
     * @param checked_status
     */
    public static void setNodeChecked(Node node, boolean checked_status) {
        // Descendants are set before the ancestor pass, so each parent sees its children's final
        // state.
        node.setChecked(checked_status);
        setChildrenNodeChecked(node, checked_status);
        setParentNodeChecked(node);
    }

    /**
     * 递归设置 选中节点的所有父节点
     *
     * @param node
     */
    private static void setParentNodeChecked(Node node) {
        // Each parent becomes checked exactly when all its children are. For example, if parent P
        // has children A (checked) and B (unchecked), checking B checks P; unchecking A then
        // unchecks P and every ancestor above it.
        if (!node.isRoot()) {
            Node parent = node.getParent();
            // 1。 设置父节点选中
            // 1.1 假设父节点下的所有子节点都是被选中状态，设置父节点为选中状态
            // 1.2 假设父节点下的所有子节点都是没有被选中的状态，设置父节点为未选中状态
            // 1.3 父节点选中,子节点没有全部选中，则设置父节点为未选中

            List<Node> children_nodes = parent.getChildrenNodes();
            boolean all_children_checked = true;
            for (Node children_node : children_nodes) {
                if (!children_node.isChecked()) {
                    all_children_checked = false;
                    break;
                }
            }

            if (all_children_checked) {
                parent.setChecked(true);
            } else {
                parent.setChecked(false);
            }
            // The recursion climbs one level per call and stops at a root.
            setParentNodeChecked(parent);
        }

    }

    /**
     * 递归设置子节点的选择状态
     *
     * @param node
     * @param checked_status
     */
    private static void setChildrenNodeChecked(Node node, boolean checked_status) {
        node.setChecked(checked_status);
        if (!node.isLeaf()) {
            for (Node a_node : node.getChildrenNodes()) {
                setChildrenNodeChecked(a_node, checked_status);
            }
        }
    }

}
