/*
 * Shows a list of MessageItem rows, each filling a title and a quote TextView from an inflated
 * item_message layout. The holder looks both views up once when it is created. Each bind sets the
 * two texts and a click handler that hands the bound position to the ItemClickListener given to
 * the constructor.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;

import java.util.ArrayList;

import callbacks.ItemClickListener;
import models.MessageItem;

/**
 * Message rows with title and quote; a tap reports the row's position.
 */
public final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    public final boolean home;
    /**
     * Raw list; every element must be a MessageItem, since onBindViewHolder casts each one.
     */
    public final ArrayList items;
    public final ItemClickListener listener;

    public MessageAdapter(boolean home, ArrayList items, ItemClickListener listener) {
        this.home = home;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, final int position) {
        MessageItem item = (MessageItem) items.get(position);
        holder.title.setText(item.title);
        holder.quote.setText(item.quote);
        // The listener receives the position value captured when this row was bound.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class MessageViewHolder extends RecyclerView.ViewHolder {
        public final TextView title, quote;

        public MessageViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_mesg_title);
            quote = itemView.findViewById(R.id.tv_mesg_quote);
        }
    }
}
