package com.dordatix.tally.utils;

// Tally's XML tag names (the generators in tally.gen write them in place)
public interface TallyTags {

    // The request envelope the XmlCreator builds
    interface Elements {
    }

}
