package com.fentevex.app.utils;

import com.fentevex.app.models.responses.CategoriesResponse;

/**
 * Reply to a category search: the categories, each of which may hold sub-categories. Its fields
 * are those of CategoriesResponse; callers cast getCategories to ArrayList<Category>.
 */
public class CategoryItemResponse extends CategoriesResponse {
}
