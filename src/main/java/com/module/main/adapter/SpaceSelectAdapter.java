/*
 * Feeds a two-level expandable list of spaces: each SonSpacesBeanX is a group and its sonSpaces
 * entries are the children. The public select string marks one chosen row as the group position
 * plus a dash, followed by the child position for child rows. Each row shows the space name and a
 * selected or default icon. Group rows also show a down arrow when expanded and a right arrow when
 * collapsed.
 */
package com.module.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.core.content.ContextCompat;

import com.module.main.R;
import com.module.main.bean.ExpandableMode;

import java.util.List;

public class SpaceSelectAdapter extends BaseExpandableListAdapter {
    private List<ExpandableMode.SonSpacesBeanX> mExpandableModeList;
    private Context mContext;
    /**
     * Selection key: "2-" marks group 2 and "2-1" marks its second child. The empty default
     * matches no row.
     */
    public String select = "";
    private ViewHolder mViewHolder;

    public SpaceSelectAdapter(List<ExpandableMode.SonSpacesBeanX> expandableModeList, Context context) {
        this.mExpandableModeList = expandableModeList;
        mContext = context;
        mViewHolder = ViewHolder.getInstance();
    }


    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the view methods below, which do not check for null,
        // are not asked for rows.
        return mExpandableModeList == null ? 0 : mExpandableModeList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (mExpandableModeList == null) return 0;
        List<ExpandableMode.SonSpacesBeanX.SonSpacesBean> sonSpaces = mExpandableModeList.get(groupPosition).sonSpaces;
        return sonSpaces == null ? 0 : sonSpaces.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mExpandableModeList == null ? null : mExpandableModeList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (mExpandableModeList == null) return null;
        List<ExpandableMode.SonSpacesBeanX.SonSpacesBean> list = mExpandableModeList.get(groupPosition).sonSpaces;
        return list == null ? null : list.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child id is 0; since hasStableIds returns false, the list does not rely
        // on these ids.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is passed in, and inflates the group layout only when
        // none is.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_item_list_space_select, parent, false);
        }
        String name = mExpandableModeList.get(groupPosition).spaceName;
        mViewHolder.setText(convertView, R.id.item_list_area_name, name);
        // A group key ends in a dash, so it can never equal a child key such as "0-0".
        mViewHolder.setBackgroundRes(convertView, R.id.view_iv_arrow_arrow, (groupPosition + "-").equals(select) ? R.mipmap.main_ic_select : R.mipmap.main_ic_select_default);
        Drawable drawable = ContextCompat.getDrawable(mContext, isExpanded ? R.mipmap.ic_down : R.mipmap.ic_right);
        mViewHolder.setImageTextRight(convertView, R.id.item_group_name_tv, drawable);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_item_list_space_select_child, parent, false);
        }
        // Assumes the group's sonSpaces is non-null. getChildrenCount reports zero children for a
        // null list, so no child row is requested in that case.
        String name = mExpandableModeList.get(groupPosition).sonSpaces.get(childPosition).spaceName;
        mViewHolder.setText(convertView, R.id.item_list_area_name, name);
        mViewHolder.setBackgroundRes(convertView, R.id.view_iv_arrow_arrow, (groupPosition + "-" + childPosition).equals(select) ? R.mipmap.main_ic_select : R.mipmap.main_ic_select_default);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 根据图标的名稱获取图标的id
     *
     * @param imageName 图标名称
     */
    public int getImageMipmapRes(Context context, String imageName) {
        // Finds a mipmap resource in the app's package by name; getIdentifier returns 0 when no
        // resource has that name.
        return context.getResources().getIdentifier(imageName, "mipmap", context.getPackageName());
    }
}
