package com.zerog.ia.api.pub;

/** A condition written as custom code. The runtime hands in its proxy, then asks evaluateRule. */
public abstract class CustomCodeRule {
	protected ServiceAccess ruleProxy;

	public void setRuleProxy(ServiceAccess ruleProxy) {
		this.ruleProxy = ruleProxy;
	}

	public abstract boolean evaluateRule();
}
