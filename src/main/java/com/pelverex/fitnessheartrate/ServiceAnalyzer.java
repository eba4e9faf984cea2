/*
 * Analyzer tied to a ServiceProcess through AnalyzerBase, with a public DeviceInfo field that the
 * constructor leaves unset.
 */
package com.pelverex.fitnessheartrate;

import androidx.annotation.Keep;

import unnamed.AnalyzerBase;

class ServiceAnalyzer extends AnalyzerBase {
    public DeviceInfo report;

    @Keep
    public ServiceAnalyzer(ServiceProcess serviceProcess) {
        super(serviceProcess);
    }
}
