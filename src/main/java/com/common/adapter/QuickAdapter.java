/*
 * Serves as a RecyclerView adapter base that inflates one fixed item layout and leaves binding to
 * a subclass's convert. The subclass fills views through the chainable ViewHolder setters, which
 * look up child views by id and cache them. onBindViewHolder stores each item's position as the
 * item view's tag. A click reads that tag back to find the data element it passes to
 * ItemClickListeners.
 */
package com.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.util.Image.GlideUtil;

import java.util.List;

public abstract class QuickAdapter<T> extends RecyclerView.Adapter {

    protected final int mItemLayoutId;
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mData;
    protected ItemClickListeners<T> itemClickListener;

    public QuickAdapter(Context context, int layoutId, List<T> datas, ItemClickListeners<T> listener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // The list is kept by reference, not copied, and must be non-null because getItemCount and
        // binding read it directly.
        this.mData = datas;
        this.mItemLayoutId = layoutId;
        this.itemClickListener = listener;
        setHasStableIds(true);
    }

    public void setList(List<T> datas) {
        // Only swaps the reference and sends no change notification, so the caller has to notify
        // the adapter before the RecyclerView shows the new data.
        mData = datas;
    }

    @Override
    public int getItemCount() {
        // mData must not be null.
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself, while parent
        // still supplies the layout params.
        return new ViewHolder(mInflater.inflate(mItemLayoutId,parent,false));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        convert((ViewHolder) holder, mData.get(position), position);
        // The click handler reads this tag back, so every bound item view carries an Integer
        // position.
        holder.itemView.setTag(position);
    }

    public abstract void convert(ViewHolder holder, T t, int position);

    public ItemClickListeners<T> getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListeners<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Starts with room for 8 entries and grows as more ids are looked up.
         */
        private final SparseArray<View> views;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            views = new SparseArray<View>(8);
        }

        public <T extends View> T getView(int id) {
            //通过View的ID值在views中寻找
            View view = views.get(id);
            if (view == null) {//views中找不到，就在itemView中寻找
                // A missing id is stored as null, so later calls miss the cache and search the
                // item view again.
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // The cast is unchecked, so asking for the wrong view type fails with
            // ClassCastException where the caller assigns the result.
            return (T) view;
        }

        public ViewHolder setVisibility(int viewId, boolean visibility) {
            // false maps to GONE rather than INVISIBLE, so the hidden view also gives up its
            // layout space.
            getView(viewId).setVisibility(visibility ? View.VISIBLE : View.GONE);
            return this;
        }

        public ViewHolder setBackgroundColor(int viewId, int color) {
            getView(viewId).setBackgroundColor(color);
            return this;
        }

        public ViewHolder setBackgroundRes(int viewId, int resid) {
            getView(viewId).setBackgroundResource(resid);
            return this;
        }

        public ViewHolder setText(int viewId, String text) {
            TextView view = getView(viewId);
            view.setText(text);
            return this;
        }

        public ViewHolder setTextColor(int viewId, int color) {
            TextView view = getView(viewId);
            view.setTextColor(color);
            return this;
        }

        public ViewHolder setImageResource(int viewId, int resId) {
            ImageView view = getView(viewId);
            view.setImageResource(resId);
            return this;
        }

        public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
            ImageView view = getView(viewId);
            view.setImageBitmap(bitmap);
            return this;
        }

        public ViewHolder setChecked(int viewId, boolean checked) {
            CheckBox view = getView(viewId);
            view.setChecked(checked);
            return this;
        }

        public ViewHolder setRadioChecked(int viewId, boolean checked) {
            RadioButton view = getView(viewId);
            view.setChecked(checked);
            return this;
        }

        public ViewHolder setImage(int viewId, String image) {
            ImageView itemImageView = getView(viewId);
            // Loading goes through GlideUtil with the adapter's context, so the image may arrive
            // after this method returns.
            GlideUtil.getInstance().loadImage(mContext, image, itemImageView);
            return this;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // The tag holds the position from the last bind, and unboxing it assumes
                // onBindViewHolder has already run for this view.
                int position = (int) v.getTag();
                itemClickListener.onItemClick(v, mData.get(position), position);
            }
        }
    }

    public interface ItemClickListeners<T> {
        public void onItemClick(View view, T data, int position);
    }

}
