/*
 * Data holder whose only content is an init_params object, which in turn carries a list of
 * evidence signer strings.
 */
package com.selronex.emd.utils.bean;

import java.util.List;

public class ContractsInfo {

    private InitParamsBean init_params;

    public InitParamsBean getInit_params() {
        return init_params;
    }

    public void setInit_params(InitParamsBean init_params) {
        this.init_params = init_params;
    }

    /**
     * Static nested class, so it can be created without an enclosing ContractsInfo; the setter
     * stores the given list reference directly.
     */
    public static class InitParamsBean {
        private List<String> evidenceSigners;

        public List<String> getEvidenceSigners() {
            return evidenceSigners;
        }

        public void setEvidenceSigners(List<String> evidenceSigners) {
            this.evidenceSigners = evidenceSigners;
        }
    }
}
