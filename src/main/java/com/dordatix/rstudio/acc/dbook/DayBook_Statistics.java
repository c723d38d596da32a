/*
 * Subclasses the day book statistics report; its enter handler does nothing.
 */
package com.dordatix.rstudio.acc.dbook;

import px.xrpts.pos.dbook.DayBook_Stastics;

public class DayBook_Statistics extends DayBook_Stastics{

    @Override
    public void onEnter(long gid) {

    }
    
}
