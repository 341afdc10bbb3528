/*
 * Declares an empty class with no fields, methods or data.
 */
package com.selronex.emd.course.content.event;

public class ShareEvent {
}
