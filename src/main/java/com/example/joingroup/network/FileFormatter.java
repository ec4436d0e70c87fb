/*
 * Contract turning a session timestamp into a file name, and log fields into one line.
 */
package com.example.joingroup.network;

public interface FileFormatter {

    public String formatFileName(long sessionTimeStamp);

    public String formatLine(long sessionTimeStamp, String urgency,
                             String tag, String message);
}
