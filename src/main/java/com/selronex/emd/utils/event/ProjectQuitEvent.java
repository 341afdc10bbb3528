/*
 * Fieldless marker type whose only information is its class.
 */
package com.selronex.emd.utils.event;

public class ProjectQuitEvent {
}
