/*
 * Shows one category's wallpapers in a three-column grid that fills page by page from
 * WallpaperApi, and opens the player when a cover is tapped. open() passes the category as a
 * serializable extra, loadExtras reads it back, and initViews, refreshPage and loadPage all use
 * its name or id. initViews wires the grid and the refresh layout, then starts an automatic
 * refresh that fetches page 0 through refreshPage. Each later pull-up calls loadPage with a page
 * number worked out from the current item count. Both fetch callbacks write into the shared
 * wallpapers list that the inner adapter reads, then notify the adapter.
 */
package com.evralix.vtshow.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evralix.vtshow.R;
import com.evralix.vtshow.api.ResponseCallback;
import com.evralix.vtshow.api.WallpaperApi;
import com.evralix.vtshow.api.model.CategoryItem;
import com.evralix.vtshow.api.model.Wallpaper;
import com.evralix.vtshow.api.response.WallpaperListResponse;
import com.evralix.vtshow.base.BaseActivity;
import com.evralix.vtshow.base.widgets.GridDivider;

import java.util.ArrayList;
import java.util.List;

public class WallpaperCategoryActivity extends BaseActivity{
  /**
   * Set from the "EXTRA_CAT" extra; initViews, loadPage and refreshPage dereference it.
   */
  private CategoryItem category;
  
  @BindView(R.id.navi_title)
  TextView              mTitle;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout    refreshLayout;
  @BindView(R.id.wp_rv_by_cat)
  RecyclerView          rvWp;
  
  /**
   * Backs the adapter: getItemCount and bindHolder read this list directly, so every change here
   * is followed by notifyDataSetChanged.
   */
  private List<Wallpaper> wallpapers = new ArrayList<>();
  private WallpaperAdapter adapter;
  
  /**
   * A null context returns without starting anything; the category travels under "EXTRA_CAT", the
   * same key loadExtras reads.
   */
  public static void open(Context c, CategoryItem cat) {
    if (c == null) {
      return;
    }
    
    Intent i = new Intent(c, WallpaperCategoryActivity.class);
    i.putExtra("EXTRA_CAT", cat);
    c.startActivity(i);
  }
  
  @Override
  protected void loadExtras(Bundle bundle) {
    super.loadExtras(bundle);
    
    // A missing extra finishes the activity.
    category = (CategoryItem) getIntent().getSerializableExtra("EXTRA_CAT");
    if (category == null) {
      finish();
    }
  }
  
  @Override
  protected int getLayoutId() {
    return R.layout.activity_wp_cat;
  }
  
  /**
   * Appends page cur of this category to the list. A failed request, a body code other than 200,
   * or an empty or null list leaves the current items untouched. refreshLayout.finishLoadMore() is
   * called on success and on failure.
   */
  public void loadPage(final int cur) {
    WallpaperApi.getByCategory(category.id, cur, new ResponseCallback<WallpaperListResponse>() {
      @Override
      public void onSuccess(Response resp, WallpaperListResponse wallpaperListResponse) {
        Log.i(TAG, wallpaperListResponse.toString());
        if (resp.isSuccessful() && wallpaperListResponse.code == 200) {
          if (wallpaperListResponse.data.list != null && wallpaperListResponse.data.list.size() > 0) {
            wallpapers.addAll(wallpaperListResponse.data.list);
            adapter.notifyDataSetChanged();
          }
        }
  
        // Reached even when the response is rejected or empty; otherwise the load-more footer
        // would keep spinning.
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
    
    StatusBarUtil.a(this);
    mTitle.setText(category.name);
    // Three columns, so a 12-item page fills exactly four rows.
    rvWp.setLayoutManager(new GridLayoutManager(this, 3));
    GridDivider.Builder builder = new GridDivider.Builder(this).setSpacing(5);
    rvWp.addItemDecoration(builder.build());
    adapter = new WallpaperAdapter(this);
    rvWp.setAdapter(adapter);
  
    // Both the pull-down gesture and autoRefresh below end up in refreshPage.
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        refreshPage();
      }
    });
    // Pages start at 0: with 24 items loaded the next request asks for page 24 / 12 = 2; integer
    // division drops a partial last page, so 25 items also give page 2.
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // 每页 12 条，按已加载数量计算下一页
        loadPage(adapter.getItemCount() / 12);
      }
    });
    // Starts a refresh and calls the listener above, so page 0 loads as soon as the views are
    // ready.
    refreshLayout.autoRefresh();
  }
  
  /**
   * Requests page 0 and replaces the whole list, but only when the response holds at least one
   * item, so an empty or failed refresh keeps what is already shown. refreshLayout.finishRefresh()
   * is called on both outcomes.
   */
  public void refreshPage() {
    WallpaperApi.getByCategory(category.id, 0, new ResponseCallback<WallpaperListResponse>() {
      @Override
      public void onSuccess(Response resp, WallpaperListResponse wallpaperListResponse) {
        Log.i(TAG, wallpaperListResponse.toString());
        if (resp.isSuccessful() && wallpaperListResponse.code == 200) {
          if (wallpaperListResponse.data.list != null && wallpaperListResponse.data.list.size() > 0) {
            // Clearing before adding keeps page 0 from being appended after items that earlier
            // load-more calls already added.
            wallpapers.clear();
            wallpapers.addAll(wallpaperListResponse.data.list);
            adapter.notifyDataSetChanged();
          }
        }
  
        refreshLayout.finishRefresh();
      }
  
      @Override
      public void onFailure(Call call, Exception e) {
        refreshLayout.finishRefresh();
      }
    });
  }
  
  @OnClick(R.id.navi_back)
  public void pageBack() {
    finish();
  }
  
  /**
   * 壁纸列表适配器
   */
  class WallpaperAdapter extends RecyclerView.Adapter {
    private Context context;
    
    public WallpaperAdapter(Context c) {
      this.context = c;
    }
    
    /**
     * Typed helper; onCreateViewHolder forwards here, and onBindViewHolder casts the raw holder to
     * WPViewHolder before calling bindHolder.
     */
    public WPViewHolder createHolder(ViewGroup parent, int viewType) {
      View item = LayoutInflater.from(context).inflate(R.layout.wp_item, parent, false);
      return new WPViewHolder(item);
    }
    
    public void bindHolder(WPViewHolder holder, int pos) {
      // pos is always below wallpapers.size(), because that size is what getItemCount reports.
      final Wallpaper wallpaper = wallpapers.get(pos);
      Glide.with(context).load(wallpaper.coverUrl).into(holder.poster);
      // The listener is set again on each bind, so a recycled view opens the wallpaper it now
      // shows and not the one it showed before.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          WallpaperPlayActivity.start(context, wallpaper);
        }
      });
    }
    
    @Override
    public int getItemCount() {
      return wallpapers.size();
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindHolder((WPViewHolder) holder, position);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createHolder(parent, viewType);
    }
  }
  
  /**
   * The constructor binds poster from the inflated wp_item view.
   */
  class WPViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.wp_poster)
    ImageView poster;
    
    public WPViewHolder(View item) {
      super(item);
      ButterKnife.bind(this, item);
    }
  }
}
