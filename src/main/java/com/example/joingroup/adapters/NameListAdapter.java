package com.example.joingroup.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.joingroup.R;
import com.example.joingroup.transform.TextViewPlus;

import java.util.ArrayList;

/**
 * Rows that show one name each; a tap hands the row's item on. It keeps the very list it is
 * handed, so a screen that refills that list and calls notifyDataSetChanged shows the new rows.
 */
abstract class NameListAdapter<T> extends RecyclerView.Adapter<NameListAdapter<T>.ViewHolder> {

  private ArrayList<T> list;

  NameListAdapter(ArrayList<T> list) {
    this.list = list;
  }

  abstract String getName(T item);

  abstract void onClick(T item);

  @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.course_row, parent, false));
  }

  @Override public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    holder.tvName.setText(getName(list.get(position)));
  }

  @Override public int getItemCount() {
    return list.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextViewPlus tvName;

    ViewHolder(View itemView) {
      super(itemView);
      tvName = itemView.findViewById(R.id.tv_name);
      itemView.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
      NameListAdapter.this.onClick(list.get(getAdapterPosition()));
    }
  }
}
