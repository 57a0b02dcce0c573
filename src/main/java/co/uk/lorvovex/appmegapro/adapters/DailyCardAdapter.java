/*
 * Binds VideoEntry items to daily-video cards in a RecyclerView. The framework's create and bind
 * callbacks hand off to typed helpers, which inflate card_layout_daily and fill the thumbnail,
 * owner, title and duration. Each DailyViewHolder passes clicks and long clicks, with the adapter
 * position, to one static listener. setListener must run before any tap, or the handlers throw
 * NullPointerException.
 */
package co.uk.lorvovex.appmegapro.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.uk.lorvovex.appmegapro.R;
import co.uk.lorvovex.appmegapro.model.video.VideoEntry;

import com.squareup.picasso.Picasso;

import java.util.List;

public class DailyCardAdapter extends RecyclerView.Adapter {

    private List<VideoEntry> items;
    private Context context;
    /**
     * Static, so it is shared by every adapter instance; calling setListener on any adapter
     * replaces the handler for all holders.
     */
    private static ItemClickListener listener;
    private Typeface typeface;

    public DailyCardAdapter(List<VideoEntry> items, Context context) {
        this.items = items;
        this.context = context;
        // The font is loaded once per adapter and reapplied on every bind.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "robotolight.ttf");
    }

    public DailyViewHolder onCreateDailyViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layout_daily, parent, false);
        return new DailyViewHolder(view);
    }

    public void setListener(ItemClickListener listener) {
        DailyCardAdapter.listener = listener;
    }

    public void bindDailyViewHolder(DailyViewHolder holder, int position) {
        holder.ownerView.setTypeface(this.typeface);
        holder.titleView.setTypeface(this.typeface);
        Picasso.with(context).load(items.get(position).getThumbnail240Url()).into(holder.coverView);
        holder.ownerView.setText(items.get(position).getOwner());
        holder.titleView.setText(items.get(position).getTitle());
        // No unit conversion is done: a duration of 125 is shown as "125 seconds".
        holder.durationView.setText(items.get(position).getDuration() + " seconds");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemClickListener {
        void onItemClick(int position, View v);
        void onItemLongClick(int position, View v);
    }

    public static class DailyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        ImageView coverView;
        TextView ownerView;
        TextView titleView;
        TextView durationView;

        DailyViewHolder(View itemView) {
            super(itemView);
            // The whole card is the click target, not a single child view.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            ownerView = (TextView) itemView.findViewById(R.id.textViewDailyOwner);
            titleView = (TextView) itemView.findViewById(R.id.textViewDailyTitle);
            durationView = (TextView) itemView.findViewById(R.id.textViewDailyDuration);
            coverView = (ImageView) itemView.findViewById(R.id.imageViewCover);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be NO_POSITION (-1) while the item is being removed or laid
            // out; it is passed on unchecked.
            listener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            listener.onItemLongClick(getAdapterPosition(), v);
            // Returning false leaves the long press unconsumed, so Android may also run onClick
            // when the finger lifts.
            return false;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds DailyViewHolder.
        bindDailyViewHolder((DailyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDailyViewHolder(parent, viewType);
    }
}
