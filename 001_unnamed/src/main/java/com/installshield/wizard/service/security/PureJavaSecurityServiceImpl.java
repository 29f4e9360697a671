package com.installshield.wizard.service.security;

import com.installshield.wizard.service.AbstractService;

/**
 * Security service written in pure Java; users and groups need a platform implementation.
 */
public class PureJavaSecurityServiceImpl extends AbstractService implements SecurityService {
}
