/*
 * Holds a configuration reply as a tree of Serializable beans: a top-level response with return
 * code, message and device type wraps ConfigData, which lists ProjectConf entries, each listing
 * VersionConf entries that carry VersionRange bounds and untyped type configs. Every field is a
 * boxed type or reference with plain getters and setters, so any value left unset reads as null
 * rather than a default. Setters store the given list references as they are, and getters return
 * those same lists, so changes made through them are seen by every holder.
 */
package config.model;

import java.io.Serializable;
import java.util.List;

public class ConfigResponse implements Serializable {

    private ConfigData data;
    private String deviceType;
    private String returnCode;
    private String returnMessage;

    public ConfigData getData() {
        return this.data;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getReturnCode() {
        return this.returnCode;
    }

    public String getReturnMessage() {
        return this.returnMessage;
    }

    public void setData(ConfigData configData) {
        this.data = configData;
    }

    public void setDeviceType(String str) {
        this.deviceType = str;
    }

    public void setReturnCode(String str) {
        this.returnCode = str;
    }

    public void setReturnMessage(String str) {
        this.returnMessage = str;
    }


    /**
     * Payload of the response; its version and project list are independent of the outer return
     * code, which nothing here checks.
     */
    public static class ConfigData implements Serializable {

        /**
         * Boolean wrapper, so an absent value is null and unboxing it in a condition throws
         * NullPointerException.
         */
        private Boolean en;
        private List<ProjectConf> projectConfs;
        private String version;

        public Boolean getEn() {
            return this.en;
        }

        public List<ProjectConf> getProjectConfs() {
            return this.projectConfs;
        }

        public String getVersion() {
            return this.version;
        }

        public void setEn(Boolean bool) {
            this.en = bool;
        }

        public void setProjectConfs(List<ProjectConf> list) {
            this.projectConfs = list;
        }

        public void setVersion(String str) {
            this.version = str;
        }

        /**
         * One project entry; getSr returns an Integer, so callers unboxing it must handle null.
         */
        public static class ProjectConf implements Serializable {

            private Boolean en;
            private String projectFlag;
            private String projectType;
            private Integer sr;
            private List<VersionConf> verConfigs;

            public Boolean getEn() {
                return this.en;
            }

            public String getProjectFlag() {
                return this.projectFlag;
            }

            public String getProjectType() {
                return this.projectType;
            }

            public Integer getSr() {
                return this.sr;
            }

            public List<VersionConf> getVerConfigs() {
                return this.verConfigs;
            }

            public void setEn(Boolean bool) {
                this.en = bool;
            }

            public void setProjectFlag(String str) {
                this.projectFlag = str;
            }

            public void setProjectType(String str) {
                this.projectType = str;
            }

            public void setSr(Integer num) {
                this.sr = num;
            }

            public void setVerConfigs(List<VersionConf> list) {
                this.verConfigs = list;
            }


            /**
             * Groups version ranges with type configs; typeConfs is List<Object>, so its elements
             * need a cast or instanceof check where they are used.
             */
            public static class VersionConf implements Serializable {

                private List<VersionRange> ranges;
                private List<Object> typeConfs;

                public List<VersionRange> getRanges() {
                    return this.ranges;
                }

                public List<Object> getTypeConfs() {
                    return this.typeConfs;
                }

                public void setRanges(List<VersionRange> list) {
                    this.ranges = list;
                }

                public void setTypeConfs(List<Object> list) {
                    this.typeConfs = list;
                }


                /**
                 * min and max are kept as strings and no ordering between them is checked here, so
                 * comparing versions is left to whoever reads the values.
                 */
                public static class VersionRange implements Serializable {

                    private String max;
                    private String min;

                    public String getMax() {
                        return this.max;
                    }

                    public String getMin() {
                        return this.min;
                    }

                    public void setMax(String str) {
                        this.max = str;
                    }

                    public void setMin(String str) {
                        this.min = str;
                    }
                }
            }
        }
    }
}
