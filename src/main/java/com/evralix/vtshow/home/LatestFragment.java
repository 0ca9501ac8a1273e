/*
 * Lists the newest wallpapers in a three-column grid backed by one shared list, with
 * pull-to-refresh and load-more on a SmartRefreshLayout. A refresh fetches page 0 and replaces the
 * list. Load-more works out the next page number from how many items are shown and appends to the
 * list. Both stop their own spinner whether the call succeeds or fails, and tapping a cell opens
 * the wallpaper player for that item.
 */
package com.evralix.vtshow.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evralix.vtshow.R;
import com.evralix.vtshow.api.ResponseCallback;
import com.evralix.vtshow.api.WallpaperApi;
import com.evralix.vtshow.api.model.Wallpaper;
import com.evralix.vtshow.api.response.WallpaperListResponse;
import com.evralix.vtshow.base.BaseFragment;
import com.evralix.vtshow.base.widgets.GridDivider;
import com.evralix.vtshow.wallpaper.WallpaperPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class LatestFragment extends BaseFragment {
    private WallpaperAdapter adapter;
    /**
     * Single source for the adapter: getItemCount and onBindViewHolder read it directly, so every
     * change must be followed by a notify call.
     */
    private List<Wallpaper> wallpapers = new ArrayList<>();

    @BindView(R.id.latest_rv) RecyclerView rvWallpaper;
    @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;

    public void refreshData() {
        WallpaperApi.getLatest(0, new ResponseCallback<WallpaperListResponse>() {
            @Override
            public void onSuccess(Response response, WallpaperListResponse result) {
                Log.i(TAG, result.toString());
                // An empty or missing page leaves the current items in place rather than blanking
                // the grid.
                if (response.isSuccessful() && result.code == 200) {
                    if (result.data.list != null && result.data.list.size() > 0) {
                        // Cleared only once the replacement page has arrived, so a failed refresh
                        // keeps the old items.
                        wallpapers.clear();
                        wallpapers.addAll(result.data.list);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Reached on both success branches and in onFailure, so the refresh indicator is
                // stopped whatever the response.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                refreshLayout.finishRefresh();
            }
        });
    }

    public void loadPage(int page) {
        WallpaperApi.getLatest(page, new ResponseCallback<WallpaperListResponse>() {
            @Override
            public void onSuccess(Response response, WallpaperListResponse result) {
                Log.i(TAG, result.toString());
                if (response.isSuccessful() && result.code == 200) {
                    if (result.data.list != null && result.data.list.size() > 0) {
                        // Appended without checking for duplicates; the next page number comes
                        // only from the item count.
                        wallpapers.addAll(result.data.list);
                        adapter.notifyDataSetChanged();
                    }
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                refreshLayout.finishLoadMore();
            }
        });
    }


    @Override
    protected void initViews() {
        super.initViews();
        // Three columns, with GridDivider adding a spacing of 5 between cells.
        rvWallpaper.setLayoutManager(new GridLayoutManager(getContext(), 3));
        GridDivider.Builder builder = new GridDivider.Builder(getContext()).setSpacing(5);

        rvWallpaper.addItemDecoration(builder.build());
        adapter = new WallpaperAdapter(getContext());
        rvWallpaper.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
               refreshData();
            }
        });

        // Integer division turns the current count into the next zero-based page: 24 items give 24
        // / 12 = 2, which asks for the third page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // 12 wallpapers per page
                loadPage(adapter.getItemCount()/ 12);
            }
        });
        // Fires the refresh listener at start, so the first page loads through refreshData.
        refreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.latest_frag;
    }

    /**
     * Non-static inner class, so it reads the fragment's wallpapers list directly instead of
     * keeping its own copy.
     */
    class WallpaperAdapter extends RecyclerView.Adapter<WPViewHolder> {
        private Context context;

        public WallpaperAdapter(Context context) {
            this.context = context;
        }

        @Override
        public WPViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.wp_item, parent, false);
            return new WPViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(WPViewHolder holder, int position) {
            // The final local is captured by the click listener, so a recycled holder opens the
            // wallpaper it was last bound to.
            final Wallpaper wallpaper = wallpapers.get(position);
            Glide.with(context).load(wallpaper.coverUrl)
                    .into(holder.poster);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WallpaperPlayActivity.start(context, wallpaper);
                }
            });
        }

        @Override
        public int getItemCount() {
            return wallpapers.size();
        }
    }

    /**
     * Binds its poster field through Butter Knife in the constructor, so each inflated wp_item row
     * is ready before onBindViewHolder uses it.
     */
    class WPViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wp_poster) ImageView poster;

        public WPViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
