/*
 * Supplies NameListAdapter with each course node's name for its row and passes a tapped node to
 * the listener given at construction. onClick calls that listener directly, so it must not be
 * null.
 */
package com.example.joingroup.adapters;

import com.example.joingroup.model.ChildrenModel;

import java.util.ArrayList;

/**
 * Rows of course tree nodes, each showing the node's name.
 */
public class CourseAdapter extends NameListAdapter<ChildrenModel> {

  public interface CourseListener {
    void onCourseClick(ChildrenModel childrenModel);
  }

  private CourseListener courseListener;

  public CourseAdapter(ArrayList<ChildrenModel> courseList, CourseListener courseListener) {
    super(courseList);
    this.courseListener = courseListener;
  }

  @Override String getName(ChildrenModel childrenModel) {
    return childrenModel.getName();
  }

  @Override void onClick(ChildrenModel childrenModel) {
    courseListener.onCourseClick(childrenModel);
  }
}
