// Stand-in for AndroidAutoSize 1.2 (me.jessyan:autosize, not served): marker for activities that
// keep the system density. The stand-in does no density adaptation, so the marker has no effect.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
