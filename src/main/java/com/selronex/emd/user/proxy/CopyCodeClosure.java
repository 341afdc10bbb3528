/*
 * Wraps the pending click for the around aspect and, when the aspect proceeds, runs the copy logic
 * with the stored listener, view and join point.
 */
package com.selronex.emd.user.proxy;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//这个包装类就是切面内部具体执行方法的地方
public class CopyCodeClosure extends AroundClosure {
  public CopyCodeClosure(Object[] args) {
    super(args);
  }

  @Override public Object run(Object[] args) {
    // state holds the array built in CopyCodeListener.onClick: the listener at index 0, the view
    // at 1 and the join point at 2.
    Object[] state = (Object[]) this.state;
    JoinPoint joinPoint = (JoinPoint) state[2];// 拿到连接点
    CopyCodeListener.copyCode((CopyCodeListener) state[0], (View)state[1], joinPoint);//执行具体的逻辑
    return null;
  }
}
