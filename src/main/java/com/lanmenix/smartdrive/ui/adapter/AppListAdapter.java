/*
 * Shows a list of AppBean entries, each row with an icon, a name, an action button and a divider.
 * The isSetUp flag is fixed at construction and gives every row's button the same label,
 * background and text color. Button clicks pass the row position to the listener registered
 * through setOnItemClickListener. The list is kept by reference, so callers change it and then
 * call updateDataList to rebind every row.
 */
package com.lanmenix.smartdrive.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.button.COUIButton;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.common.AppBean;

import java.util.List;

/**
 * support app List adapter
 *
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppListHolder> {

    private List<AppBean> list;

    private Context context;

    /**
     * Holds the most recently inflated row view; each onCreateViewHolder call replaces it.
     */
    private View inflater;

    private boolean isSetUp;

    private OnItemClickListener listener;

    public AppListAdapter(Context context, List<AppBean> list, boolean isSetUp) {
        this.context = context;
        this.list = list;
        this.isSetUp = isSetUp;
    }

    /**
     * Must be called before any row button is clicked, because the click handler calls the
     * listener directly.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public AppListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.support_list_item_layout,
                parent, false);
        return new AppListHolder(inflater);
    }

    @Override
    public void onBindViewHolder(AppListHolder holder, int position) {
        // The same branch applies to every row, since isSetUp does not depend on position.
        if (isSetUp) {
            holder.couiButton
                    .setText(context.getResources().getString(R.string.smart_drive_performance_optimization_support_app_btn_text));
            holder.couiButton.setBackground(context.getDrawable(R.drawable.install_app_btn_bg));
            holder.couiButton.setTextColor(context.getColor(R.color.white));
        } else {
            holder.couiButton
                    .setText(context.getResources().getString(R.string.smart_drive_performance_optimization_support_app_btn_setup));
            holder.couiButton.setBackground(context.getDrawable(R.drawable.uninstall_app_btn_bg));
            holder.couiButton.setTextColor(context.getColor(R.color.smart_drive_applist_not_setup_btn_text));
        }
        holder.couiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound, not one looked up at click
                // time.
                listener.itemClick(v, position);
            }
        });
        holder.appIcon.setImageDrawable(list.get(position).getAppIcon());
        holder.appName.setText(list.get(position).getAppName());
        // The divider is hidden only on the final row; with three items, position 2 hides it and
        // positions 0 and 1 show it.
        if (position == list.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            // Visibility is set again here because recycled holders may still have it hidden from
            // an earlier last row.
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Refresh adapter data
     */
    public void updateDataList() {
        notifyDataSetChanged();
    }

    /**
     * View holder for a support app item
     */
    class AppListHolder extends RecyclerView.ViewHolder {

        COUIButton couiButton;

        ImageView appIcon;

        TextView appName;

        View dividerView;

        public AppListHolder(View itemView) {
            super(itemView);
            couiButton = itemView.findViewById(R.id.install_open_app_widget);
            appIcon = itemView.findViewById(R.id.install_app_icon);
            appName = itemView.findViewById(R.id.install_app_title);
            dividerView = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Click events
     */
    public interface OnItemClickListener {
        void itemClick(View view, int position);
    }

}
