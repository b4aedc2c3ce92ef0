/*
 * Declares the Retrofit endpoints the app calls, all as POST paths relative to the client's base
 * URL. Most take an arbitrary object that the Retrofit converter serializes as the body. Each
 * method returns an unexecuted Call, which callers must enqueue or execute. Profile updates go as
 * a multipart form instead of a body.
 */
package com.fentevex.app.ApiCalls;

import com.fentevex.app.models.responses.BaseResponse;
import com.fentevex.app.models.responses.CampusResponse;
import com.fentevex.app.models.responses.CategoriesResponse;
import com.fentevex.app.models.responses.EditProfileResponse;
import com.fentevex.app.models.responses.OrdersListResponse;
import com.fentevex.app.models.responses.OrdersResponse;
import com.fentevex.app.models.responses.ProductResponse;
import com.fentevex.app.models.responses.UserResponse;
import com.fentevex.app.utils.CategoryItemResponse;
import com.fentevex.app.utils.InventoryItemResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiInterface {
    @POST("campus/searchCampus")
    Call<CampusResponse> getCampus(@Body Object body);

    @POST("users/registerUser")
    Call<UserResponse> registerUser(@Body Object body);

    @POST("users/socialLogin")
    Call<UserResponse> socialLogin(@Body Object body);

    @POST("category/search")
    Call<CategoryItemResponse> getCategory(@Body Object body);

    @POST("products/productSearch")
    Call<ProductResponse> getProducts(@Body Object body);

    @POST("inventory/search")
    Call<InventoryItemResponse> getInventory(@Body Object body);

    /**
     * Takes a ready RequestBody, so the converter passes it through unchanged and the caller
     * chooses its content type.
     */
    @POST("products/create")
    Call<ProductResponse> createProduct(@Body RequestBody body);

    @POST("orders/create")
    Call<OrdersResponse> createOrder(@Body Object body);

    @POST("orders/listOrders")
    Call<OrdersListResponse> getOrdersList(@Body Object body);

    /**
     * The order id goes into the URL rather than the body, for example orders/updateStatus?id=42.
     */
    @POST("orders/updateStatus")
    Call<OrdersResponse> updateOrderStatus(@Body Object body, @Query("id") String orderId);

    @POST("orders/getOrderFromId")
    Call<OrdersResponse> getOrderFromId(@Body Object body);

    @POST("orders/getOrderActions")
    Call<CategoriesResponse> getOrdersAction(@Body Object body);

    @POST("campus/members")
    Call<UserResponse> getUsersFromCampus(@Body Object body);

    @POST("users/getAPIKey")
    Call<BaseResponse> getAPIKey(@Body Object body);

    /**
     * Each map key becomes a part name. Keys built by MultipartParams.addFile carry a filename
     * fragment, so those parts are sent as files.
     */
    @Multipart
    @POST("users/updateUserMulti")
    Call<EditProfileResponse> setMyProfile(@PartMap Map<String, RequestBody> request);

}
