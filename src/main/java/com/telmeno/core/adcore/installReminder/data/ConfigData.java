/*
 * Plain holder that fastjson fills through its setters from the reminder config reply. It holds
 * three pairs, each a switch and a delay.
 */
package com.telmeno.core.adcore.installReminder.data;

/** When to remind the user of a downloaded but not installed APK (times in seconds), per ad source. */
public class ConfigData {
    /**
     * General switch, paired with promptingTime. A reply that leaves these out leaves the reminder
     * off with a delay of 0.
     */
    private boolean prompt;
    private int promptingTime;
    /**
     * The gdt pair is set apart from the general and common pairs and is read on its own.
     */
    private boolean gdtPrompt;
    private int gdtPromptingTime;
    private boolean commonPrompt;
    private int commonPromptingTime;

    public boolean isPrompt() { return prompt; }
    public void setPrompt(boolean prompt) { this.prompt = prompt; }
    public int getPromptingTime() { return promptingTime; }
    public void setPromptingTime(int promptingTime) { this.promptingTime = promptingTime; }
    public boolean isGdtPrompt() { return gdtPrompt; }
    public void setGdtPrompt(boolean gdtPrompt) { this.gdtPrompt = gdtPrompt; }
    public int getGdtPromptingTime() { return gdtPromptingTime; }
    public void setGdtPromptingTime(int gdtPromptingTime) { this.gdtPromptingTime = gdtPromptingTime; }
    public boolean isCommonPrompt() { return commonPrompt; }
    public void setCommonPrompt(boolean commonPrompt) { this.commonPrompt = commonPrompt; }
    public int getCommonPromptingTime() { return commonPromptingTime; }
    public void setCommonPromptingTime(int commonPromptingTime) { this.commonPromptingTime = commonPromptingTime; }
}
