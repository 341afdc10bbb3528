/*
 * Fieldless marker type, so an instance carries meaning only through its class.
 */
package com.selronex.emd.utils.event;

public class LoginSuccessEvent {
}
