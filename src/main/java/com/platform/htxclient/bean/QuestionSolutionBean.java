package com.platform.htxclient.bean;

/**
 * The solution of one Q&A question.
 */
public class QuestionSolutionBean {
    public String solution;

    public String getSolution() {
        return solution;
    }
}
