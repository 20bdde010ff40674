/*
 * Description of one step in a step indicator: a name plus three int icon values for the
 * in-progress, default and completed states.
 */
package com.app.shanghai.metro.bean;

public class StepIndicatorBean {
    private String stepName;
    private int handingIcon;
    private int defaultIcon;
    private int completedIcon;

    public String getStepName() {
        return stepName;
    }

    public int getDefaultIcon() {
        return defaultIcon;
    }

    public int getHandingIcon() {
        return handingIcon;
    }

    public int getCompletedIcon() {
        return completedIcon;
    }

    /**
     * No setters exist, so all four values stay fixed after construction.
     */
    public  StepIndicatorBean(String stepName, int handingIcon, int defaultIcon, int completedIcon){
        this.stepName = stepName;
        this.defaultIcon = defaultIcon;
        this.handingIcon = handingIcon;
        this.completedIcon = completedIcon;
    }
}
