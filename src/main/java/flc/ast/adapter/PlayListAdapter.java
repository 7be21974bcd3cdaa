/*
 * A plain RecyclerView adapter over the public items list, showing each video's thumbnail, name,
 * size and duration, and tinting the checked row. Tapping a row checks it alone, rebinds
 * everything and reports the index to listener. Deleting a row removes it and shifts the static
 * PlayLandscapeActivity.selPlayPos, so that index keeps pointing at the playing entry. Callers
 * fill items and set listener directly.
 */
package flc.ast.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.activity.PlayLandscapeActivity;

import java.util.ArrayList;
import java.util.List;

import m.SizeFormatter;

import queek.mike.player.R;

import stark.common.basic.utils.TimeUtil;

public class PlayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Bound positions index straight into this list, so callers who change it must notify the
     * adapter.
     */
    public List<SelectMediaEntity> items = new ArrayList<>();
    /**
     * onSelect is called on every row tap with no null check, so this must be set before rows can
     * be tapped.
     */
    public PlayListCallback listener;

    public PlayListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_play_list, parent, false);
        return new PlayListViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof PlayListViewHolder) {
            Glide.with(holder.itemView).load(items.get(position).getPath()).into(((PlayListViewHolder) holder).thumbImage);
            ((PlayListViewHolder) holder).nameText.setText(items.get(position).getMediaName());
            ((PlayListViewHolder) holder).sizeText.setText(SizeFormatter.format(items.get(position).getSize(), 0));
            ((PlayListViewHolder) holder).durationText.setText(TimeUtil.getMmss(items.get(position).getDuration()));

            // Both branches set a colour, so a recycled row takes its tint only from the checked
            // flag.
            if (items.get(position).isChecked()) {
                ((PlayListViewHolder) holder).itemLayout.setBackgroundColor(Color.parseColor("#1A2D53FF"));
            } else {
                ((PlayListViewHolder) holder).itemLayout.setBackgroundColor(Color.TRANSPARENT);
            }

            // 删除按钮
            ((PlayListViewHolder) holder).deleteButton.setOnClickListener(v -> {
                // The lambda uses the position captured at bind time. The full rebind below
                // refreshes these captures after each removal.
                items.remove(position);
                // The playing row's index follows it up when a row above it goes, and moves to the
                // new last row when the playing last row goes.
                if (position < PlayLandscapeActivity.selPlayPos || PlayLandscapeActivity.selPlayPos == items.size() && PlayLandscapeActivity.selPlayPos > 0) {
                    // Example with rows A, B, C, D: playing C at 2 and deleting row 0 gives 1,
                    // still C. Playing D at 3 and deleting row 3 leaves size 3, so the index
                    // becomes 2, the new last row. Playing B at 1 and deleting row 3 leaves it
                    // unchanged.
                    PlayLandscapeActivity.selPlayPos--;
                }
                notifyDataSetChanged();
            });
            // 条目点击
            holder.itemView.setOnClickListener(v -> {
                // Clearing every flag first leaves exactly one checked row after the tap.
                for (SelectMediaEntity entity : items) {
                    entity.setChecked(false);
                }
                items.get(position).setChecked(true);
                notifyDataSetChanged();
                // The listener is told only after the checked state is updated and the rebind is
                // requested.
                listener.onSelect(position);
            });
        }
    }

    /**
     * Looks up the row's views once per inflated row, so binding does no findViewById calls.
     */
    public static class PlayListViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout itemLayout;
        public final TextView nameText;
        public final TextView sizeText;
        public final TextView durationText;
        public final TextView deleteButton;
        public final ImageView thumbImage;

        public PlayListViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.llPlayListItem);
            nameText = itemView.findViewById(R.id.tvPlayListItemName);
            sizeText = itemView.findViewById(R.id.tvPlayListItemSize);
            durationText = itemView.findViewById(R.id.tvPlayListItemDuration);
            deleteButton = itemView.findViewById(R.id.tvPlayListItemDelete);
            thumbImage = itemView.findViewById(R.id.ivPlayListItemImg);
        }
    }

    /**
     * Told which row was tapped.
     */
    public interface PlayListCallback {
        /**
         * Receives the adapter index of the tapped row as of its last bind.
         */
        void onSelect(int position);
    }
}
