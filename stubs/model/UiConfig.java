package model;

/**
 * Stands in for the update library's UiConfig (UpdateAppUtils): the dialog is built from the custom
 * layout (ui type "CUSTOM", the only one this stand-in has).
 */
public class UiConfig {
    private String uiType;
    private Integer customLayoutId;

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public void setCustomLayoutId(Integer customLayoutId) {
        this.customLayoutId = customLayoutId;
    }

    public Integer getCustomLayoutId() {
        return customLayoutId;
    }
}
