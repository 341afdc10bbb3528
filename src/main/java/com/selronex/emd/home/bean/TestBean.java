package com.selronex.emd.home.bean;

/**
 * Result status of the quiz (quiz/result/getStatus.do). Nothing reads its members yet.
 */
public class TestBean {
}
