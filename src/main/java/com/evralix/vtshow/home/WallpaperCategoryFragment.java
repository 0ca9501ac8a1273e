/*
 * Shows wallpaper categories in a three-column grid and opens a category's page on tap. The list
 * is fetched once, and only after both the views exist and the page is visible; initViews and
 * setUserVisibleHint each record their half and then call loadIfReady. Results are appended to the
 * shared categories list, which the adapter reads directly, so list indexes and adapter positions
 * stay the same. When more than ten items arrive, a null is inserted at index 8, and the adapter
 * draws a promotional cell there instead of a category.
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
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tencent.stat.StatService;
import com.evralix.vtshow.R;
import com.evralix.vtshow.api.ResponseCallback;
import com.evralix.vtshow.api.WallpaperApi;
import com.evralix.vtshow.api.model.CategoryItem;
import com.evralix.vtshow.api.response.CategoryListResponse;
import com.evralix.vtshow.base.BaseFragment;
import com.evralix.vtshow.base.widgets.GridDivider;
import com.evralix.vtshow.wallpaper.WallpaperCategoryActivity;

import java.util.ArrayList;
import java.util.List;

public class WallpaperCategoryFragment extends BaseFragment {

  @BindView(R.id.wp_cat_rv) RecyclerView rvWpCategory;

  /**
   * Shared by the load callback and the adapter; it is created empty, so getItemCount is 0 until
   * the first load returns.
   */
  private List<CategoryItem> categories;
  private CategoryAdapter adapter;

  public WallpaperCategoryFragment() {
    categories = new ArrayList<>();
  }

  /**
   * Runs only when the view is created, the page is visible and a load is still pending. It is
   * called from both initViews and setUserVisibleHint because either may happen last. Clearing
   * needsLoad before loading keeps a repeat call from starting a second request.
   */
  private synchronized void loadIfReady() {
    if (!viewCreated || !visibleToUser || !needsLoad) {
      return;
    }

    needsLoad = false;
    loadCategories();
  }

  private void loadCategories() {
    WallpaperApi.loadCategoryList(new ResponseCallback<CategoryListResponse>() {
      @Override public void onSuccess(Response response, CategoryListResponse result) {
        Log.i(TAG, result.toString());
        // Only a successful HTTP response whose body code is 200 changes the list; any other
        // answer leaves it as it is and, unlike onFailure, does not mark the load pending again.
        if (response.isSuccessful() && result.code == 200) {
          categories.addAll(result.items);
          // With 12 items loaded the list holds 12 entries, so the null goes in at index 8 and
          // shifts items 8 to 11 to indexes 9 to 12, giving 13 cells. With 10 or fewer items
          // nothing is inserted and every cell is a category.
          if (categories.size() > 10) {
            // a null entry marks the ad slot at position 8
            categories.add(8, null);
          }

          // A full refresh is used because the inserted null may have shifted positions.
          adapter.notifyDataSetChanged();
        }
      }

      // A failed load is pending again, so showing the page again retries it.
      @Override public void onFailure(Call call, Exception e) {
        needsLoad = true;
      }
    });
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The flag is stored whether or not the view exists yet, so a visibility hint that arrives
    // before initViews is not lost.
    if (isVisibleToUser) {
      visibleToUser = true;
      loadIfReady();
    } else {
      visibleToUser = false;
    }
  }

  @Override protected void initViews() {
    super.initViews();

    // Three columns with a spacing of 5 between cells. The adapter is set here before loadIfReady
    // runs below, so a load started from this method finds the adapter in place.
    rvWpCategory.setLayoutManager(new GridLayoutManager(getContext(), 3));
    GridDivider.Builder builder = new GridDivider.Builder(getContext()).setSpacing(5);
    rvWpCategory.addItemDecoration(builder.build());
    adapter = new CategoryAdapter(getContext());
    rvWpCategory.setAdapter(adapter);

    // Covers the case where the page was already visible before the views were built.
    loadIfReady();
  }

  @Override protected int getLayoutId() {
    return R.layout.wp_cat_frag;
  }

  /**
   * Holder for a normal category cell; its generated binder fills the fields when ButterKnife.bind
   * runs in the constructor.
   */
  class CategoryViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.wp_cat_title) TextView title;
    @BindView(R.id.wp_cat_poster) ImageView poster;

    public CategoryViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  class CategoryAdViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.wp_cat_ad_title) TextView title;

    public CategoryAdViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Reads the fragment's categories list directly rather than keeping its own copy, so it shows
   * changes only after notifyDataSetChanged.
   */
  class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    public CategoryAdapter(Context context) {
      this.context = context;
    }

    @Override public int getItemCount() {
      return categories.size();
    }

    /**
     * Position 8 is type 1 if it holds the null, any other position is type 0. This has to line up with the
     * null inserted at index 8, since type 0 reads a real item from the list.
     */
    @Override public int getItemViewType(int position) {
      if (position == 8 && categories.get(position) == null) {
        return 1;
      } else {
        return 0;
      }
    }

    /**
     * Type 0 casts the holder to CategoryViewHolder and type 1 casts it to CategoryAdViewHolder.
     * The casts hold because onCreateViewHolder builds holders from the same type codes.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (getItemViewType(position) == 0) {
        final CategoryItem item = categories.get(position);
        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        Glide.with(context).load(item.posterUrl).into(categoryHolder.poster);
        categoryHolder.title.setText(item.name);
        // The listener captures this position's item as final, so a recycled view gets a new
        // listener on each bind.
        categoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            WallpaperCategoryActivity.open(context, item);
          }
        });
      } else if (getItemViewType(position) == 1) {
        CategoryAdViewHolder adHolder = (CategoryAdViewHolder) holder;
        adHolder.title.setText("免费赢口红");
        adHolder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Records a custom stats event before opening the promotion page in IADActivity.
            StatService.trackCustomEvent(context, "KUYIN_KOUHONG");
            IADActivity.start(context, "https://fun.diyring.cc/actlm/df64579ade330efb/42217");
          }
        });
      }
    }

    /**
     * Any view type other than 0 or 1 leaves holder null; getItemViewType returns only those two
     * values.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder holder = null;
      if (viewType == 0) {
        View v = LayoutInflater.from(context).inflate(R.layout.wp_cat_item, parent, false);
        holder = new CategoryViewHolder(v);
      } else if (viewType == 1) {
        View v = LayoutInflater.from(context).inflate(R.layout.wp_cat_ad_item, parent, false);
        holder = new CategoryAdViewHolder(v);
      }
      return holder;
    }
  }
}
