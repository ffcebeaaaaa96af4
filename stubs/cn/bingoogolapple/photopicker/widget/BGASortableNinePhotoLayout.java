// Stand-in for BGAPhotoPicker's BGASortableNinePhotoLayout (cn.bingoogolapple.photopicker.widget): a grid of
// up to 9 chosen photos, each with a delete mark, plus an "add" cell while there is room; taps go to the
// Delegate.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class BGASortableNinePhotoLayout extends RecyclerView {
    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        /**
         * Never called in this stub, which has no drag to reorder; the library calls it after a
         * photo is dragged to a new place.
         */
        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    private static final int MAX_ITEM_COUNT = 9;
    private ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;

    /**
     * Layout attributes are ignored: the stub always has 3 columns and at most 9 photos, while the
     * library reads its column count, maximum and whether sorting and adding are enabled from
     * them.
     */
    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(new PhotoAdapter());
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public int getMaxItemCount() {
        return MAX_ITEM_COUNT;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> photos) {
        data = photos == null ? new ArrayList<>() : photos;
        getAdapter().notifyDataSetChanged();
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            data.addAll(photos);
            getAdapter().notifyDataSetChanged();
        }
    }

    public void removeItem(int position) {
        data.remove(position);
        getAdapter().notifyDataSetChanged();
    }

    private static class SquareCell extends FrameLayout {
        final ImageView image;
        final TextView delete;

        SquareCell(Context context) {
            super(context);
            int pad = (int) (4 * getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFFEEEEEE);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            delete = new TextView(context);
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(0x99000000);
            delete.setGravity(Gravity.CENTER);
            addView(delete, new LayoutParams(pad * 5, pad * 5, Gravity.TOP | Gravity.END));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return data.size() < MAX_ITEM_COUNT ? data.size() + 1 : data.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SquareCell cell = new SquareCell(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SquareCell cell = (SquareCell) holder.itemView;
            BGASortableNinePhotoLayout layout = BGASortableNinePhotoLayout.this;
            if (position == data.size()) {
                cell.delete.setVisibility(GONE);
                cell.image.setImageResource(android.R.drawable.ic_input_add);
                cell.image.setScaleType(ImageView.ScaleType.CENTER);
                cell.setOnClickListener(v -> {
                    if (delegate != null) {
                        delegate.onClickAddNinePhotoItem(layout, v, holder.getBindingAdapterPosition(), data);
                    }
                });
                return;
            }
            String photo = data.get(position);
            cell.delete.setVisibility(VISIBLE);
            cell.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(cell).load(photo.startsWith("/") ? new File(photo) : photo).into(cell.image);
            cell.setOnClickListener(v -> {
                int p = holder.getBindingAdapterPosition();
                if (delegate != null && p >= 0 && p < data.size()) {
                    delegate.onClickNinePhotoItem(layout, v, p, data.get(p), data);
                }
            });
            cell.delete.setOnClickListener(v -> {
                int p = holder.getBindingAdapterPosition();
                if (delegate != null && p >= 0 && p < data.size()) {
                    delegate.onClickDeleteNinePhotoItem(layout, v, p, data.get(p), data);
                }
            });
        }
    }
}
