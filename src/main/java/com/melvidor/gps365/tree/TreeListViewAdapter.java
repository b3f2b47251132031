package com.melvidor.gps365.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * Adapter of tree view，a abstract class
 *
 * @param <T>
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * all the nodes,have no filter
     */
    protected List<Node> mAllNodes;
    /**
     * Node list to be displayed
     */
    protected List<Node> mNodes;
    protected LayoutInflater mInflater;

    /**
     * collpase expand event
     */
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public void setOnTreeNodeClickListener(
            OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    public interface OnTreeNodeClickListener {
        /**
         *
         * @param node Node node
         * @param position int,the position of the clicked position
         * @param action int,response event
         */
        void onClick(Node node, int position, int action);
    }


    /**
     * Nodes are built once from datas, so later changes to datas are not shown. Reflection errors
     * from TreeHelper propagate to the caller. This replaces the ListView's item click and
     * long-click listeners.
     */
    public TreeListViewAdapter(ListView tree, Context context, List<T> datas,
                               int defaultExpandLeval, boolean hideChecked) throws IllegalArgumentException,
            IllegalAccessException {
        mContext = context;

        // Convert all the data items of the list,to a list of sorted nodes
        mAllNodes = TreeHelper.getSortedNodes(datas, defaultExpandLeval, hideChecked);
        // Filter the invisible nodes to depict，for the first time to return to headed by the root nodes
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);
        mInflater = LayoutInflater.from(context);

        tree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Toggling only adds or removes rows after position, so mNodes.get(position) is
                // still the clicked node. Action 1 is a click, 2 a long click.
                expandOrCollapse(position);
                if (onTreeNodeClickListener != null) {
                    // Positions are used directly as indexes into mNodes, so the ListView must
                    // have no header views.
                    onTreeNodeClickListener.onClick(mNodes.get(position), position, 1);
                }
            }

        });

        tree.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(mNodes.get(position), position, 2);
                }
                // Returning true consumes the long press so a normal click does not follow.
                return true;
            }
        });

    }

    /**
     * Expand the convenience with selected collapse node
     *
     * @param position
     */
    public void expandOrCollapse(int position) {
        Node n = mNodes.get(position);

        if (n != null) {
            if (!n.isLeaf()) {
                n.setExpand(!n.isExpand());
                // Rebuilt from mAllNodes so the toggled node's descendants appear or disappear.
                mNodes = TreeHelper.filterVisibleNode(mAllNodes);
                notifyDataSetChanged();// 刷新视图
            }
        }
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows are expanded or collapsed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = mNodes.get(position);
        convertView = getConvertView(node, position, convertView, parent);
        // Set nodes view padding
        convertView
                .setPadding(node.getLevel() *30, 3, 3, 3);

        if (!node.isHideChecked()) {
            RelativeLayout rLayout = (RelativeLayout) convertView;
        }

        return convertView;
    }

    /**
     * If the hide whether the checkbox
     *
     * @param isHidden
     */
    public void updateView(boolean isHidden) {
        // Applies to every node, including rows currently hidden by collapsed parents.
        for (Node node : mAllNodes) {
            node.setHideChecked(isHidden);
        }
        notifyDataSetChanged();
    }

    /**
     * Must return a non-null row view, since getView sets padding on it.
     */
    public abstract View getConvertView(Node node, int position, View convertView,
                                        ViewGroup parent);

}
