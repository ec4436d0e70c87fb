package com.example.joingroup.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.joingroup.R;
import com.example.joingroup.model.ChildrenModel;
import com.example.joingroup.transform.TextViewPlus;

import java.util.ArrayList;

/**
 * Rows of course tree nodes. It keeps the very list it is handed, so a screen that refills that
 * list and calls notifyDataSetChanged shows the new rows.
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {

  public interface CourseListener {
    void onCourseClick(ChildrenModel childrenModel);
  }

  private ArrayList<ChildrenModel> courseList;
  private CourseListener courseListener;

  public CourseAdapter(ArrayList<ChildrenModel> courseList, CourseListener courseListener) {
    this.courseList = courseList;
    this.courseListener = courseListener;
  }

  @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.course_row, parent, false));
  }

  @Override public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    holder.tvName.setText(courseList.get(position).getName());
  }

  @Override public int getItemCount() {
    return courseList.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextViewPlus tvName;

    ViewHolder(View itemView) {
      super(itemView);
      tvName = itemView.findViewById(R.id.tv_name);
      itemView.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
      courseListener.onCourseClick(courseList.get(getAdapterPosition()));
    }
  }
}
