/*
 * Shows previous releases in a RecyclerView, one row per UpdateResultBean, with its formatted
 * version name, update time and release notes.
 */
package com.ralsadex.messagebox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.utils.common.CommonStrings;
import com.ralsadex.messagebox.R;
import com.ralsadex.messagebox.bean.UpdateBean;
import com.ralsadex.messagebox.util.DateFormatter;

import java.util.List;

public class UpdateAdapter extends RecyclerView.Adapter<UpdateAdapter.UpdateViewHolder> {

    private final Context mContext;
    /**
     * Held as given; getItemCount reads its size directly, so the list must not be null.
     */
    private final List<UpdateBean.UpdateResultBean> mUpdates;

    public UpdateAdapter(Context context, List<UpdateBean.UpdateResultBean> updates) {
        mContext = context;
        mUpdates = updates;
    }

    @NonNull
    @Override
    public UpdateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_previous_release,
                parent,
                false);
        return new UpdateViewHolder(view);
    }

    /**
     * The version and release-log texts are set only when they are non-empty, so otherwise the
     * view keeps its existing text. The update time is always passed through DateFormatter.
     */
    @Override
    public void onBindViewHolder(@NonNull UpdateViewHolder holder, int position) {
        UpdateBean.UpdateResultBean updateResultBean = mUpdates.get(position);
        final String versionFormat = CommonStrings.format(R.string.version_format, updateResultBean.getVersionName());
        if (!TextUtils.isEmpty(versionFormat)) holder.versionText.setText(versionFormat);
        holder.updateTimeText.setText(DateFormatter.format(updateResultBean.getUpdateTime()));
        final String releaseLog = updateResultBean.getReleaseLog();
        if (!TextUtils.isEmpty(releaseLog)) holder.releaseLogText.setText(releaseLog);
    }

    @Override
    public int getItemCount() {
        return mUpdates.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; each holder only caches the three text
     * views.
     */
    static class UpdateViewHolder extends RecyclerView.ViewHolder {

        TextView versionText;
        TextView updateTimeText;
        TextView releaseLogText;

        public UpdateViewHolder(@NonNull View itemView) {
            super(itemView);
            versionText = (TextView) itemView.findViewById(R.id.version_name_text);
            updateTimeText = (TextView) itemView.findViewById(R.id.update_time_text);
            releaseLogText = (TextView) itemView.findViewById(R.id.release_log_text);
        }
    }
}
