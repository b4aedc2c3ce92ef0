package com.fentevex.app.ApiCalls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.fentevex.app.utils.ProgressDialogCommon;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns a Retrofit answer into success (a 2xx answer with a body) or failure (an HTTP error,
 * parsed by ErrorUtils, or no answer at all). With showLoading the loading dialog is shown until
 * the answer arrives; cancelable says whether the user may dismiss it.
 */
public abstract class ResponseResolver<T> implements Callback<T> {

    private Dialog loadingDialog;

    public ResponseResolver(Context context, boolean showLoading, boolean cancelable) {
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingDialog = ProgressDialogCommon.LoadingSpinner(context);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show();
        }
    }

    public abstract void success(T t);

    public abstract void failure(APIError error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        dismissLoading();
        if (response.isSuccessful() && response.body() != null) {
            success(response.body());
        } else {
            failure(ErrorUtils.parseError(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        dismissLoading();
        failure(new APIError(0, t.getMessage()));
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
