/*
 * Feeds a horizontal list of colour cells: one cell per entry of colors, then a final cell that
 * asks the listener to open a picker. The adapter keeps the selected position and shows it by
 * dimming the other cells. Each click hands back the position and the colour.
 */
package com.norretia.cutout.ui.bg.paint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norretia.cutout.databinding.ViewColorMorePanelBinding;
import com.norretia.cutout.databinding.ViewColorPanelBinding;

/**
 * Colour swatches (imgResIds[i] stands for colors[i]) followed by one "more" cell that opens a
 * colour picker through the listener.
 */
public class ColorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_COLOR = 1;
    public static final int TYPE_MORE = 2;

    public interface IColorListAction {
        void onColorSelected(int pos, int color);

        void onMoreSelected(int pos);
    }

    private final Context mContext;
    private final int[] imgResIds;
    private final int[] colors;
    private IColorListAction mCallback;
    private int chosePosition = -1;

    public ColorListAdapter(Context context, int[] imgResIds, int[] colors) {
        this.mContext = context;
        this.imgResIds = imgResIds;
        this.colors = colors;
    }

    public void setColorChoseListener(IColorListAction callback) {
        this.mCallback = callback;
    }

    @Override
    public int getItemCount() {
        // One extra position for the "more" cell, which is always last.
        return colors.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position >= colors.length ? TYPE_MORE : TYPE_COLOR;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_MORE) {
            return new MoreHolder(ViewColorMorePanelBinding.inflate(inflater, parent, false).colorPanelMore);
        }
        return new ColorHolder(ViewColorPanelBinding.inflate(inflater, parent, false).colorPanelView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ColorHolder) {
            ImageView view = ((ColorHolder) holder).colorPanelView;
            // Uses the image when one exists for this position. Otherwise it clears the image and
            // shows the raw colour as background, so imgResIds may be shorter than colors, or
            // null.
            if (imgResIds != null && position < imgResIds.length) {
                view.setImageResource(imgResIds[position]);
            } else {
                view.setImageDrawable(null);
                view.setBackgroundColor(colors[position]);
            }
            // Before any pick (chosePosition -1), every swatch is fully opaque. Afterwards only
            // the chosen one is, and the rest are at 60%.
            view.setAlpha(position == chosePosition || chosePosition < 0 ? 1f : 0.6f);
            view.setOnClickListener(v -> {
                // The position is read at click time because the bound one may be stale. It is -1
                // when the holder is no longer in the list, and the check also keeps it inside
                // colors.
                int pos = holder.getAdapterPosition();
                if (pos < 0 || pos >= colors.length) {
                    return;
                }
                chosePosition = pos;
                // A full refresh, so the previously chosen cell is rebound and dimmed again.
                notifyDataSetChanged();
                if (mCallback != null) {
                    mCallback.onColorSelected(pos, colors[pos]);
                }
            });
        } else if (holder instanceof MoreHolder) {
            ((MoreHolder) holder).colorPanelMore.setOnClickListener(v -> {
                if (mCallback != null) {
                    // Passes the "more" cell's position, which is colors.length while the list is
                    // unchanged.
                    mCallback.onMoreSelected(holder.getAdapterPosition());
                }
            });
        }
    }

    static class ColorHolder extends RecyclerView.ViewHolder {
        ImageView colorPanelView;

        ColorHolder(View itemView) {
            super(itemView);
            colorPanelView = (ImageView) itemView;
        }
    }

    static class MoreHolder extends RecyclerView.ViewHolder {
        ImageView colorPanelMore;

        MoreHolder(View itemView) {
            super(itemView);
            colorPanelMore = (ImageView) itemView;
        }
    }
}
