/*
 * Compiles a vertex and a fragment shader from source, links them into an OpenGL ES 2.0 program,
 * and records the program's attribute and uniform locations by name. It needs a current GL context
 * on the calling thread. If compiling or linking fails, program is 0, and the location lookups
 * still run against that value. The four extra sampler locations are looked up only when more than
 * one texture is requested.
 */
package unnamed;

import android.opengl.GLES20;
import android.util.Log;

public final class ShaderProgram {
    public final String fragmentSource;
    public final int vertexShader;
    public int fragmentShader;
    public int program;
    public final int positionLocation;
    public final int modelMatrixLocation;
    public final int mvpMatrixLocation;
    public final int texCoordLocation;
    public final int textureLocation;
    public final int colourMultiplierLocation;
    public final int colourMultiplier2Location;
    /**
     * These stay 0 unless the program was built with textureCount above 1.
     */
    public int texture1Location;
    public int texture2Location;
    public int texture3Location;
    public int texture4Location;

    public ShaderProgram(int textureCount, String vertexSource, String fragmentSource) {
        this.fragmentSource = fragmentSource;

        // 35633 = GL_VERTEX_SHADER
        this.vertexShader = loadShader(35633, vertexSource);
        // The fragment shader is compiled only after the vertex shader succeeds.
        if (this.vertexShader != 0) {
            // 35632 = GL_FRAGMENT_SHADER
            this.fragmentShader = loadShader(35632, this.fragmentSource);
            if (this.fragmentShader != 0) {
                this.program = GLES20.glCreateProgram();
                if (this.program != 0) {
                    GLES20.glAttachShader(this.program, this.vertexShader);
                    GLES20.glAttachShader(this.program, this.fragmentShader);
                    GLES20.glLinkProgram(this.program);

                    int[] linkStatus = new int[1];
                    // 35714 = GL_LINK_STATUS
                    GLES20.glGetProgramiv(this.program, 35714, linkStatus, 0);
                    // A link status other than 1 (GL_TRUE) deletes the program and resets the id
                    // to 0. The shaders are left as they are.
                    if (linkStatus[0] != 1) {
                        GLES20.glDeleteProgram(this.program);
                        this.program = 0;
                    }
                } else {
                    Log.d("CreateProgram", "Could not create program");
                }
            }
        }

        // GL returns -1 for any name that is not an active attribute or uniform in the program.
        this.positionLocation = GLES20.glGetAttribLocation(this.program, "vPosition");
        this.modelMatrixLocation = GLES20.glGetUniformLocation(this.program, "uMMatrix");
        this.mvpMatrixLocation = GLES20.glGetUniformLocation(this.program, "uMVPMatrix");

        this.texCoordLocation = GLES20.glGetAttribLocation(this.program, "a_texCoord");
        this.textureLocation = GLES20.glGetUniformLocation(this.program, "s_texture");
        this.colourMultiplierLocation = GLES20.glGetUniformLocation(this.program, "colourMultiplier");
        this.colourMultiplier2Location = GLES20.glGetUniformLocation(this.program, "colourMultiplier2");

        if (textureCount > 1) {
            this.texture1Location = GLES20.glGetUniformLocation(this.program, "s_texture1");
            this.texture2Location = GLES20.glGetUniformLocation(this.program, "s_texture2");
            this.texture3Location = GLES20.glGetUniformLocation(this.program, "s_texture3");
            this.texture4Location = GLES20.glGetUniformLocation(this.program, "s_texture4");
        }
    }

    /**
     * Returns the shader id, or 0 when creation or compilation fails. The compile log is not read.
     */
    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] compileStatus = new int[1];
            // 35713 = GL_COMPILE_STATUS
            GLES20.glGetShaderiv(shader, 35713, compileStatus, 0);
            if (compileStatus[0] == 0) {
                GLES20.glDeleteShader(shader);
                return 0;
            }
        }
        return shader;
    }
}
