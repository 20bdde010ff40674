/*
 * Holds the description of one local module: version text, hash value, publish date, file path and
 * module type. Path and module type have setters, and toString renders all five fields on one
 * line.
 */
package com.torderix.update.model.local;

import com.torderix.update.api.ModuleType;

public class LocalModulePojo {
    /**
     * 版本号
     */
    private String version;
    /**
     * hashCode值
     */
    private String hashCode;
    /**
     * 发布时间
     */
    private String publishDate;
    /**
     * 路径地址
     */
    private String path;
    /**
     * 模块类型
     */
    private ModuleType moduleType;


    public String getVersion() {
        return version;
    }

    public void setModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
    }

    public void setPath(String path) {
        this.path = path;
    }
    public  String getPath(){
        return  path;
    }

    public ModuleType getModuleType() {
        return moduleType;
    }

    @Override
    public String toString() {
        return "LocalModulePojo{" +
                "version='" + version + '\'' +
                ", hashCode='" + hashCode + '\'' +
                ", publishDate='" + publishDate + '\'' +
                ", path='" + path + '\'' +
                ", moduleType=" + moduleType +
                '}';
    }
}
