/*
 * Supplies the row view for each node TreeListViewAdapter asks for. It inflates list_item only
 * when no recycled row is given, keeps the icon and name views in a TreeHolder tag, and on every
 * call sets the icon from node.getIcon and the label from node.getName.
 */
package com.melvidor.gps365.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvidor.gps365.R;
import com.melvidor.gps365.tree.Node;
import com.melvidor.gps365.tree.TreeListViewAdapter;

import java.util.List;

/**
 * Tree rows of the agent tree (layout list_item): the node's expand icon and its name.
 */
public class MyTreeListViewAdapter<T> extends TreeListViewAdapter<T> {

    public MyTreeListViewAdapter(ListView tree, Context context, List<T> datas,
                                 int defaultExpandLeval, boolean hideChecked) throws IllegalArgumentException,
            IllegalAccessException {
        // All arguments go unchanged to the parent constructor, whose declared exceptions this
        // constructor passes on.
        super(tree, context, datas, defaultExpandLeval, hideChecked);
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        TreeHolder viewHolder;
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the list's layout params
            // without adding it to the list.
            convertView = mInflater.inflate(R.layout.list_item, parent, false);
            viewHolder = new TreeHolder();
            viewHolder.icon = convertView.findViewById(R.id.id_treenode_icon);
            viewHolder.label = convertView.findViewById(R.id.id_treenode_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TreeHolder) convertView.getTag();
        }

        // -1 is treated as no icon; INVISIBLE rather than GONE keeps the icon's space, so names
        // with and without an icon start at the same x.
        if (node.getIcon() == -1) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(node.getIcon());
        }
        viewHolder.label.setText(node.getName());
        return convertView;
    }

    /**
     * A static holder keeps no reference to the adapter.
     */
    private static class TreeHolder {
        ImageView icon;
        TextView label;
    }
}
