package com.selronex.emd.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of ArticleClickListener.onClick: when the click aspect proceeds, it runs the
 * listener's article-edit body.
 */
public class ArticleClickClosure
        extends AroundClosure {
    public ArticleClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // State order is listener, view, join point, matching the array built in
        // ArticleClickListener.onClick.
        Object[] state = (Object[]) this.state;
        ArticleClickListener.startArticleEdit(
                (ArticleClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]
        );
        return null;
    }
}
