/*
 * Holds a tab's title and its selected and unselected icon values, and returns them unchanged
 * through the CustomTabEntity getters that the tab layout reads.
 */
package com.teltavel.libu.ui.fragment;

public class TabEntity implements com.flyco.tablayout.listener.CustomTabEntity {
  public String title;
  public int selectedIcon;
  public int unselectedIcon;

  public TabEntity(String title, int selectedIcon, int unselectedIcon) {
    this.title = title;
    this.selectedIcon = selectedIcon;
    this.unselectedIcon = unselectedIcon;
  }

  @Override
  public String getTabTitle() {
    return title;
  }

  @Override
  public int getTabSelectedIcon() {
    return selectedIcon;
  }

  @Override
  public int getTabUnselectedIcon() {
    return unselectedIcon;
  }
}
