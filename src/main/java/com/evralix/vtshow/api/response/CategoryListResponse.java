/*
 * Gson target for the category list call: the status code plus the categories in a top-level items
 * array.
 */
package com.evralix.vtshow.api.response;

import com.evralix.vtshow.api.model.CategoryItem;

import java.util.List;

public class CategoryListResponse extends BaseResponse {
    public List<CategoryItem> items;

    @Override
    public String toString() {
        return "CategoryListResponse{code=" + code + ", items=" + items + "}";
    }
}
