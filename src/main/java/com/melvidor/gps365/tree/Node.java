/*
 * A tree node holding its id, parent id, level, name, an optional icon, an expanded flag and
 * checkbox flags, with links to its parent and children. Expanding or collapsing drives which
 * nodes are visible: isParentExpand tells whether a non-root node's parent is open.
 */
package com.melvidor.gps365.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the tree built by TreeHelper. A node without a parent is a root; collapsing a node
 * collapses its whole subtree, so a visible node always has every ancestor expanded.
 */
public class Node {

    private int id;
    private int pId;
    private int level;
    private String name;
    /**
     * Drawable id, -1 for none.
     */
    private int icon = -1;
    private boolean isExpand = false;
    private boolean isChecked = false;
    /**
     * Starts true; setHideChecked is the only thing that changes it.
     */
    private boolean isHideChecked = true;
    private Node parent;
    /**
     * getChildrenNodes returns this list itself, so children are added through it.
     */
    private List<Node> childrenNodes = new ArrayList<Node>();

    public Node(int id, int pId, int level, String name) {
        this.id = id;
        this.pId = pId;
        this.level = level;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildrenNodes() {
        return childrenNodes;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        // Only collapsing recurses. If A, B and C are nested and all expanded, A.setExpand(false)
        // collapses all three; a later A.setExpand(true) reopens only A, and C stays hidden until
        // B is expanded.
        if (!isExpand) {
            for (Node node : childrenNodes) {
                node.setExpand(false);
            }
        }
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isHideChecked() {
        return isHideChecked;
    }

    public void setHideChecked(boolean isHideChecked) {
        this.isHideChecked = isHideChecked;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isParentExpand() {
        // Always false for a root, since it has no parent to be expanded.
        return parent != null && parent.isExpand();
    }

    public boolean isLeaf() {
        return childrenNodes.size() == 0;
    }
}
