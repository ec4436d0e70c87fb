/*
 * Fills NameListAdapter's rows with group names and hands a tapped group to the listener given at
 * construction. That listener's interface is named CourseListener but receives MoreAppsModel
 * items, and onClick calls it without a null check.
 */
package com.example.joingroup.adapters;

import com.example.joingroup.model.MoreAppsModel;

import java.util.ArrayList;

/**
 * Rows of groups, each showing the group's name.
 */
public class GroupListAdapter extends NameListAdapter<MoreAppsModel> {

  public interface CourseListener {
    void onCourseClick(MoreAppsModel moreAppsModel);
  }

  private CourseListener groupListener;

  public GroupListAdapter(ArrayList<MoreAppsModel> groupList, CourseListener groupListener) {
    super(groupList);
    this.groupListener = groupListener;
  }

  @Override String getName(MoreAppsModel moreAppsModel) {
    return moreAppsModel.getName();
  }

  @Override void onClick(MoreAppsModel moreAppsModel) {
    groupListener.onCourseClick(moreAppsModel);
  }
}
