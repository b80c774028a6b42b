/*
 * Declares two methods for implementers: initcontrol and onStart.
 */
package com.fendalix.mobile.searchlicence.Interface;

public interface IintializeControls {
    void initcontrol();

    void onStart();
}
