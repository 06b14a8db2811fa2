/*
 * Binds a list of MessageBean items to RecyclerView rows, filling each row from the first entry of
 * the message's source list. A row shows a title, a description, an icon chosen by open type or
 * message type, an optional preview image, a relative age and a read mark. Two positions are
 * tracked alongside the list: highlightPosition picks the row background and selectedPosition
 * picks the delete-focused icon and label. removeMessage drops the selected item, refreshes the
 * views and deletes the message through MessageManager, so callers must set a selection before
 * calling it.
 */
package com.ralsadex.messagebox.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.messagebox.R;
import com.ralsadex.messagebox.activity.MessageManager;
import com.ralsadex.messagebox.bean.MessageBean;
import com.ralsadex.messagebox.util.ImageLoader;
import com.ralsadex.messagebox.util.Logger;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * -1 means no row is selected for deletion; removeMessage reads this value as a list index.
     */
    private int selectedPosition;
    private Context mContext;
    private List<MessageBean> mMessages;
    /**
     * Row drawn with the highlight background; reset to -1 when the list becomes empty after a
     * removal.
     */
    private int highlightPosition = -1;

    public MessageAdapter(Context context, List<MessageBean> messages) {
        mContext = context;
        // The caller's list is held by reference, so removeMessage changes that same list in
        // place.
        mMessages = messages;
        selectedPosition = -1;
    }

    /**
     * For app messages the installed app's icon is shown, falling back to the generic app icon
     * when the package is not installed. Other messages map by type: text, the picture types
     * (image, cartoon, gifcaption, html5), audio, and the two video types; a type not listed sets
     * no icon here.
     */
    private void bindIcon(@NonNull MessageViewHolder holder, int position) {
        if ("app".equals(mMessages.get(position).getSourceList().get(0).getOpen_type())) {
            try {
                holder.icon.setImageDrawable(mContext.getPackageManager().getApplicationIcon(
                        mMessages.get(position).getSourceList().get(0).getOpen_package()));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                Logger.debug(" no install, use default icon");
                holder.icon.setImageResource(R.drawable.msg_type_app);
            }
        } else {
            String msgType = mMessages.get(position).getType();
            if ("text".equals(msgType)) {
                holder.icon.setImageResource(R.drawable.msg_type_text);
            }
            if ("image".equals(msgType) || "cartoon".equals(msgType)
                    || "gifcaption".equals(msgType) || "html5".equals(msgType)) {
                holder.icon.setImageResource(R.drawable.msg_type_pic);
            }
            if ("audio".equals(msgType)) {
                holder.icon.setImageResource(R.drawable.msg_type_audio);
            }
            if ("video".equals(msgType) || "svideo".equals(msgType)) {
                holder.icon.setImageResource(R.drawable.msg_type_video);
            }
        }
    }

    /**
     * An empty description, or the literal string null, hides the text. The exception is html5
     * messages, which show src instead, or the open URL when src is empty.
     */
    private void bindDesc(@NonNull MessageViewHolder holder, int position) {
        String desc = mMessages.get(position).getSourceList().get(0).getDesc();
        if (TextUtils.isEmpty(desc) || "null".equals(desc)) {
            if ("html5".equals(mMessages.get(position).getType())) {
                String src = mMessages.get(position).getSourceList().get(0).getSrc();
                String srcTxt = TextUtils.isEmpty(src) ? mMessages.get(position).getSourceList().get(0).getOpen_url() : src;
                holder.desc.setVisibility(View.VISIBLE);
                holder.desc.setText(srcTxt);
            } else {
                holder.desc.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.desc.setVisibility(View.VISIBLE);
            holder.desc.setText(desc);
        }
    }

    /**
     * The preview is hidden for html5 messages and whenever src is empty; the media overlay icon
     * shows only for video and audio previews.
     */
    private void bindImage(@NonNull MessageViewHolder holder, int position) {
        String src = mMessages.get(position).getSourceList().get(0).getSrc();
        if (TextUtils.isEmpty(src) || "html5".equals(mMessages.get(position).getType())) {
            holder.image.setVisibility(View.GONE);
            holder.mediaIcon.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mContext, src, holder.image, -1, -1);
            if ("video".equals(mMessages.get(position).getType()) || "audio".equals(mMessages.get(position).getType())) {
                holder.mediaIcon.setVisibility(View.VISIBLE);
            } else {
                holder.mediaIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * validfrom is parsed as epoch milliseconds, and its age in seconds picks the label. For
     * example, an age of 100000 s is over one day but under two, giving the yesterday string, and
     * 300000 s gives 3 days. Exactly 86400 s is not over a day, so it gives 24 hours, and 60 s or
     * less leaves the label empty. A parse failure is logged and the label stays empty.
     */
    private void bindTime(@NonNull MessageViewHolder holder, int position) {
        String validFrom = mMessages.get(position).getValidfrom();
        long valid = 0;
        String result = "";
        try {
            if (!TextUtils.isEmpty(validFrom)) {
                valid = Long.parseLong(validFrom);
                long time = System.currentTimeMillis();
                time = (time - valid) / 1000;
                if (time > 24 * 60 * 60) {
                    if (time < 2 * 24 * 60 * 60) {
                        result = mContext.getResources().getString(R.string.time_yesterday);
                    } else {
                        int timeValue = (int) (time / (24 * 60 * 60));
                        result = String.format(mContext.getResources().getString(R.string.time_days_ago), timeValue);
                    }
                } else if (time > 60 * 60) {
                    int timeValue = (int) (time / (60 * 60));
                    result = String.format(mContext.getResources().getString(R.string.time_hours_ago), timeValue);
                } else if (time > 60) {
                    int timeValue = (int) (time / 60);
                    result = String.format(mContext.getResources().getString(R.string.time_minutes_ago), timeValue);
                }
            } else {
                Logger.debug( "validfrom is empty");
                result = validFrom;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug( "validfrom Exception e:" + e);
        }
        holder.time.setText(result);
    }

    /**
     * Precondition: selectedPosition must be a valid index, or the list access throws. The id is
     * read before the item is removed so the stored message can still be deleted afterwards, and
     * the selection is then cleared.
     */
    public void removeMessage(MessageManager messageManager) {
        int id = mMessages.get(selectedPosition).getId();
        mMessages.remove(selectedPosition);
        notifyItemRemoved(selectedPosition);
        if (selectedPosition != mMessages.size()) {
            notifyItemRangeChanged(0, mMessages.size() - selectedPosition);
        }
        notifyDataSetChanged();
        clearSelectedPosition();
        messageManager.deleteMessage(mContext, id);
        if (mMessages.size() <= 0) {
            highlightPosition = -1;
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void clearSelectedPosition() {
        this.selectedPosition = -1;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        if (mMessages != null) {
            return mMessages.size();
        } else {
            return 0;
        }
    }

    public void setHighlightPosition(int position) {
        this.highlightPosition = position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The background is set on every bind because a recycled row may still carry the other
        // colour.
        if (i == highlightPosition) {
            viewHolder.itemView.setBackgroundResource(R.color.item_background_highlight);
        } else {
            viewHolder.itemView.setBackgroundResource(R.color.item_background_normal);
        }
        // Title, description, icon and image need the first source entry, so they are bound only
        // when the source list is non-empty. The time, read mark and selection below are bound in
        // either case.
        if (mMessages.get(i).getSourceList() == null || mMessages.get(i).getSourceList().size() <= 0) {
            Logger.debug( "position:" + i + ",getSourceList==null");
        } else {
            MessageViewHolder holder = (MessageViewHolder) viewHolder;
            holder.title.setText(mMessages.get(i).getSourceList().get(0).getTitle());
            bindDesc(holder, i);
            bindIcon(holder, i);
            bindImage(holder, i);
        }
        MessageViewHolder holder = (MessageViewHolder) viewHolder;
        bindTime(holder, i);
        // A mark of 0 shows the read-mark icon; any other value hides it.
        if (mMessages.get(i).getMark() == 0) {
            holder.readMarkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.readMarkIcon.setVisibility(View.INVISIBLE);
        }
        // Only the selected row shows the focused delete icon and its label.
        if (selectedPosition == i) {
            holder.selectedIcon.setImageResource(R.drawable.delete_focus);
            holder.selectedLabel.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setImageResource(R.drawable.delete_normal);
            holder.selectedLabel.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message, viewGroup, false);
        return new MessageViewHolder(view);
    }

    /**
     * Looks up the row's views once, so each bind does not have to search the layout.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;
        TextView desc;
        TextView time;
        ImageView readMarkIcon;
        ImageView selectedIcon;
        TextView selectedLabel;
        ImageView image;
        ImageView mediaIcon;

        private MessageViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.item_icon);
            readMarkIcon = (ImageView) view.findViewById(R.id.read_icon);
            title = (TextView) view.findViewById(R.id.item_title);
            time = (TextView) view.findViewById(R.id.item_time);
            desc = (TextView) view.findViewById(R.id.item_desc);
            FrameLayout fl = (FrameLayout) view.findViewById(R.id.item_image);
            image = (ImageView) view.findViewById(R.id.item_pic);
            mediaIcon = (ImageView) view.findViewById(R.id.media_icon);
            selectedIcon = (ImageView) view.findViewById(R.id.item_selected_icon);
            selectedLabel = (TextView) view.findViewById(R.id.selected_label);
        }
    }

}
