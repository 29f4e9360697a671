package com.installshield.wizard.service.security;

/**
 * The wizard's security service: users, groups and rights.
 */
public interface SecurityService {

    String NAME = "securityService";
}
