/*
 * Declares a RecyclerView adapter that always reports zero items, so RecyclerView never asks it to
 * create or bind a row; its holder only passes the view to the superclass.
 */
package com.fentevex.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class KnowledgeBankAdapter extends RecyclerView.Adapter<KnowledgeBankAdapter.KnowledgeBankAdapterViewHolder> {

    @NonNull
    @Override
    public KnowledgeBankAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull KnowledgeBankAdapterViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class KnowledgeBankAdapterViewHolder extends RecyclerView.ViewHolder{

        public KnowledgeBankAdapterViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
