package com.platform.htxclient.bean;

/**
 * A feedback category: its label and the id sent with the feedback.
 */
public class QuestTypeBean {
    public String id;
    public String problem;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }
}
