// Stand-in for Architectury's annotation of this name.
package dev.architectury.injectables.annotations;

public @interface ExpectPlatform {
	@interface Transformed {
	}
}
