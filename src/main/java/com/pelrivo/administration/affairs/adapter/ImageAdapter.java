/*
 * Shows a list of image paths in a RecyclerView as rounded, center-cropped thumbnails and reports
 * which one was tapped. setImages supplies the paths. Each bind turns a path into a URL through
 * ApkStorage.getFileUrl and loads it with Glide, using one set of request options built in the
 * constructor. Taps reach ViewHolder.onClick through the ButterKnife binding and are passed to the
 * listener from setListener, along with the whole list and the adapter position; with no listener
 * they are ignored.
 */
package com.pelrivo.administration.affairs.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrivo.administration.affairs.R;

import util.ApkStorage;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import androidx.core.content.ContextCompat;

/**
 * Description: 图片适配器
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    public LayoutInflater inflater;
    public List<String> images;
    public OnImageClickListener listener;

    public RequestOptions requestOptions;
    public ImageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // Converts 3 dp to pixels for the corner radius; at a display density of 2.0 this gives 6
        // px, truncated by the int cast.
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
        // One colour drawable serves both while the image loads and when loading fails.
        ColorDrawable underlineDrawable = new ColorDrawable(ContextCompat.getColor(context, R.color.underline_color));
        requestOptions = new RequestOptions()
                .error(underlineDrawable)
                .placeholder(underlineDrawable)
                .transform(new CenterCrop(), new RoundedCorners(radius));
    }

    /**
     * Does not notify the adapter; the caller must refresh it after replacing the list.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * 图片点击事件
     *
     * @param listener listener
     */
    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setImages is called.
        return images != null ? images.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(holder.mImageView.getContext())
                .load(ApkStorage.getFileUrl(images.get(position)))
                .apply(requestOptions)
                .into(holder.mImageView);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = inflater.inflate(R.layout.item_image, viewGroup, false);
        return new ViewHolder(view);
    }

    public interface OnImageClickListener {
        /**
         * 点击
         *
         * @param images   图片列表
         * @param position 位置
         */
        void onItemClick(List<String> images, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card)
        public CardView mCardView;
        @BindView(R.id.image)
        public ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.image)
        public void onClick() {
            if (listener != null) {
                listener.onItemClick(images, getAdapterPosition());
            }
        }
    }
}
