package com.zerog.ia.installer;

import java.util.UUID;

/** A component of the installed product: what its installed files are recorded under. */
public class InstallComponent extends InstallPiece {

    private final String uniqueId = UUID.randomUUID().toString();

    public String getUniqueId() { return uniqueId; }
}
