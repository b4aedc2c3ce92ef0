/*
 * Wraps API calls started from an Activity. Each builds a Call through RestClient's interface,
 * enqueues it with a ResponseResolver, and either acts on success or shows a toast on failure.
 * Success handlers compare the base response status code with the string "200". Registration and
 * social login store the returned user in CommonData, request an API key, open the dashboard and
 * finish the current screen. The API key call stores the received key in CommonData.
 */
package com.fentevex.app.ApiCalls;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.fentevex.app.activity.BuyProductsActivity;
import com.fentevex.app.activity.DashboardActvity;
import com.fentevex.app.activity.LoginActivity;
import com.fentevex.app.activity.ProductListActivity;
import com.fentevex.app.models.Users;
import com.fentevex.app.models.payload.APIKeyTokenPayload;
import com.fentevex.app.models.responses.BaseResponse;
import com.fentevex.app.models.responses.ProductResponse;
import com.fentevex.app.models.responses.UserResponse;
import com.fentevex.app.utils.CategoryItemResponse;
import com.fentevex.app.utils.CommonData;

import retrofit2.Call;

public class NetworkCalls {

    public static void GetAPIKey(APIKeyTokenPayload payload, final Activity activity) {
        Call<BaseResponse> apiKey
                = RestClient.getApiInterfaceMaalik(activity).getAPIKey(payload);
        apiKey.enqueue(new ResponseResolver<BaseResponse>(activity, false, false) {
            @Override
            public void success(BaseResponse baseObj) {
                // Only a "200" status stores the key; any other status is ignored with no toast.
                if (baseObj.getStatusCode().equals("200")) {
                    Log.d("API Key", "API key received");
                    CommonData.setNetworkApiData(baseObj.getApiKey());
                }
            }

            // Failures show a short toast with the APIError message, which falls back to a fixed
            // text when the server sent none.
            @Override
            public void failure(APIError error) {
                Toast.makeText(activity, "api key " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    public static void registerUser(Users users, final Activity activity) {
        Call<UserResponse> userResponseCall = RestClient.getApiInterfaceMaalik(activity).registerUser(users);
        // Checks the response and its base response for null before reading the status. A non-200
        // reply shows the server message, and a null base response does nothing.
        userResponseCall.enqueue(new ResponseResolver<UserResponse>(activity, true, false) {
            @Override
            public void success(UserResponse userResponse) {
                if(userResponse!=null && userResponse.getBaseResponse()!=null
                 && userResponse.getBaseResponse().getStatusCode().equals("200")) {
                    // The user is saved before the API key request and navigation. Finishing the
                    // activity removes the form from the back stack, so Back does not return to
                    // it.
                    CommonData.setFields(userResponse.getUser());
                    CommonData.getAPIKey(activity);
                    Intent intent = new Intent(activity, DashboardActvity.class);
                    activity.startActivity(intent);
                    activity.finish();
                    Log.d("Register User", userResponse.getBaseResponse().getStatusCode());
                } else if (userResponse != null && userResponse.getBaseResponse() != null) {
                    Toast.makeText(activity, userResponse.getBaseResponse().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(APIError error) {
                Toast.makeText(activity, "register" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Takes a LoginActivity, while registerUser accepts any Activity, but both follow the same
     * success path.
     */
    public static void socialLogin(Users users, final LoginActivity activity) {
        Call<UserResponse> userResonseObj
                = RestClient.getApiInterfaceMaalik(activity).socialLogin(users);
        userResonseObj.enqueue(new ResponseResolver<UserResponse>(activity, true, false) {
            @Override
            public void success(UserResponse baseObj) {
                // Any status other than "200" shows the server's message instead of navigating.
                if (baseObj.getBaseResponse().getStatusCode().equals("200")) {
                    CommonData.setFields(baseObj.getUser());
                    Log.d("logged in User", baseObj.getBaseResponse().getStatusCode());
                    CommonData.getAPIKey(activity);
                    Intent intent = new Intent(activity, DashboardActvity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    Toast.makeText(activity, baseObj.getBaseResponse().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(APIError error) {
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void getCategory(CategoryItemResponse payload, final BuyProductsActivity activity) {
        Call<CategoryItemResponse> baseObjCall = RestClient.getApiInterfaceMaalik(activity).getCategory(payload);
        baseObjCall.enqueue(new ResponseResolver<CategoryItemResponse>(activity, true, false) {
            @Override
            public void success(CategoryItemResponse baseObj) {
                // A "200" reply is only logged; nothing is stored or shown.
                if (baseObj.getBaseResponse().getStatusCode().equals("200")) {
                    Log.d("logged in User", baseObj.getBaseResponse().getStatusCode());
                }
            }

            @Override
            public void failure(APIError error) {
                Toast.makeText(activity, "logged in" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    public static void getProductSections(ProductResponse Objpayload, final ProductListActivity activity) {
    }

}
